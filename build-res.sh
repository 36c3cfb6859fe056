#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that
# maven-dependency-plugin copied to target/aar on the class path, and packs
# src/main/res with the AARs' res through Debian's aapt into R.java and
# target/resources.ap_, the resource table that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
    x=$t/aar/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$x"
    case $aar in
        */main/*)
            classes=$t/classes
            [ -d "$x/res" ] && res+=(-S "$x/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)") ;;
        *) classes=$t/test-classes ;;
    esac
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.mp3.cutter.ringtone.mp3cutter
EOF
