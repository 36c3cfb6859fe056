/*
 * Shows a list of bundled raw audio clips, lets the user preview one clip at a time with a single
 * shared MediaPlayer, and sets a clip as the phone ringtone, notification sound, alarm or a
 * contact's ringtone. Setting a sound copies the clip to external storage in setRing, registers it
 * in MediaStore and points RingtoneManager or the contact row at it in setUserCustomVoice. On API
 * 23 and up a choice first passes through the write-settings screen (onActivityResult), then the
 * storage or contacts permission prompt (onRequestPermissionsResult), and request codes 1, 2, 4
 * and 100 carry the pending choice through each step. The detail dialog must store ring_name and
 * ring_id before any of these paths run. Banner and interstitial ads and a rate-us prompt counted
 * through Glob preferences run alongside.
 */
package com.mp3.cutter.ringtone.mp3cutter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.provider.MediaStore.Audio.Media;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class Ring_List extends Activity{
	/**
	 * In-memory copy of the counter stored under "dialog_count"; rateUs reloads it on each call,
	 * so the stored value is the one that counts.
	 */
	static int dialogCount;
	private String TAG="Ring";
	Context context;
    public static int pos;
 	ListView listView;
 	ListAdapter adapter;
  	/**
  	 * One entry per clip that loaded in onCreate; adapter positions index this list.
  	 */
  	ArrayList<MyRing> list = new ArrayList<MyRing>();
 	/**
 	 * Shared current clip, overwritten by item clicks, by every getView bind and by each click
 	 * handler, so handlers re-read list.get(position) before using it.
 	 */
 	MyRing myRing;
 	String[] name;
 	/**
 	 * The single preview player; at most one clip plays at a time, and every path that starts a
 	 * new clip stops and releases this one first.
 	 */
 	MediaPlayer mediaPlayer;
    DateFormat formatter;
 	/**
 	 * Contact chosen in the picker (request code 100); setUserCustomVoice queries it again to get
 	 * the contact _ID.
 	 */
 	private Uri contactUri;
 	/**
 	 * Cached write-settings Intent, built once by requestWriteSettings and reused on later calls.
 	 */
 	Intent intent;
 	/**
 	 * File name and raw resource id (as decimal text) of the clip whose detail dialog was opened
 	 * last; setRing builds its file from these rather than from its parameters.
 	 */
 	private String ring_name,ring_id;
 	public static String flag = "MyRing" ;
 	ListAdapter listAdapter;
 	ImageView back;
 	RelativeLayout lastitem,lastitem1;
 	/**
 	 * Background name per clip index, passed into each MyRing; indexed by the same i as id, so it
 	 * needs at least id.length entries.
 	 */
 	String []bgs={"bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg","bg1.jpg",};

	View footview;
 	 public interface OnFACallLisner
 	{
 		void mesg(int val);
 	}

	OnFACallLisner callLisner;
 	/**
 	 * Raw audio resources in list order; name[i] and bgs[i] describe id[i].
 	 */
 	int[] id={R.raw.a1,R.raw.a2,R.raw.a3,R.raw.a4,R.raw.a5,R.raw.a6,R.raw.a7,R.raw.a8,R.raw.a9,R.raw.a10,
			R.raw.a11,R.raw.a12,R.raw.a13,R.raw.a14,R.raw.a15,R.raw.a16,R.raw.a17,R.raw.a18,R.raw.a19,R.raw.a20,
			R.raw.a21,R.raw.a22,R.raw.a23,R.raw.a24,R.raw.a25,R.raw.a26,R.raw.a27,R.raw.a28,R.raw.a29,
			R.raw.a30,};

	boolean isAD=true;
	private AdView adView2;

	/**
	 * Builds the clip list, loads ads and wires the list. The loop at the end of onCreate leaves
	 * mediaPlayer holding the last created clip, unstarted, until a click or onDestroy releases
	 * it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ring__list);
		back=(ImageView)findViewById(R.id.back);
 		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		// Must hold at least id.length names, since name[i] is read for every i of the loop.
		name=getResources().getStringArray(R.array.ring_names);
 	 	callLisner=(OnFACallLisner) context;
   	 	// Durations are formatted as minutes and seconds of a UTC time, e.g. 75000 ms shows "01:15".
   	 	formatter = new SimpleDateFormat("mm:ss");
   	 	formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

   	 	// Each clip is opened with MediaPlayer only to read its length, e.g. a 75000 ms clip
   	 	// stores "01:15" as its time.
   	 	for (int i = 0; i < id.length; i++) {
 			// Releasing the previous player before creating the next keeps only one native player
 			// alive during the loop.
 			if(mediaPlayer!=null){
 				mediaPlayer.release();
 				mediaPlayer=null;
 			}
 		 	mediaPlayer=MediaPlayer.create(getApplicationContext(), id[i]);
  			 // MediaPlayer.create returns null for a clip it can't open; such a clip is left out,
  			 // so list positions can differ from indexes into id.
  			 if(mediaPlayer!=null)
 			 {myRing = new MyRing(name[i]+".mp3", id[i], formatter.format(mediaPlayer.getDuration()), bgs[i]);
 			 list.add(myRing);}
 		}

		requestForBannerAd();
 		requestFullScreenAd();
 		listView=(ListView)findViewById(R.id.myring_list);
 		adapter=new ListAdapter();
		listView.setAdapter(adapter);

 		// A row tap stops any preview and selects the clip; it doesn't start playback, which only
 		// the play icon does.
 		listView.setOnItemClickListener(new OnItemClickListener() {
 			@Override
 			public void  onItemClick(AdapterView<?> parent, View v,int position, long id) {
 				if(mediaPlayer!=null){
 					mediaPlayer.stop();
 					mediaPlayer.release();
 					mediaPlayer=null;
 				}
 				// Clearing every flag and refreshing makes all rows show the play icon again.
 				for(int i=0;i<list.size();i++){
					list.get(i).setPlaying(false);
				}
 				myRing=list.get(position);
				adapter.notifyDataSetChanged();
 			}
 		});

 	}

	/**
	 * Initializes the Mobile Ads SDK and loads a banner into the layout's adView.
	 */
	private void requestForBannerAd() {
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

		com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.loadAd(adRequest);

	}


	private InterstitialAd mInterstitialAd;
	/**
	 * Creates the interstitial and starts loading it; onBackPressed shows it only if loading has
	 * finished.
	 */
	public void requestFullScreenAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		requestNewInterstitial();

		// Reloading after each close keeps a fresh ad ready for the next back press.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.addTestDevice("")
				.build();
		mInterstitialAd.loadAd(adRequest);
	}


  	/**
  	 * Resumes the flows that left the activity: code 100 returns from the contact picker, codes 1,
  	 * 2 and 4 return from the write-settings screen for ringtone, notification and alarm.
  	 */
  	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 		super.onActivityResult(requestCode, resultCode, data);
 		// A null data Intent means the picker was backed out of, so nothing is set.
 		if(requestCode==100){
 			if(data!=null){
					contactUri=data.getData();
 					String[] PHONES_PROJECTION=new String[]{Contacts.DISPLAY_NAME,Contacts._ID};				
					if(contactUri!=null&&getContentResolver()!=null){
	 					Cursor cursor=null;
	 					try {
	 						// A failed query is swallowed and leaves cursor null, which the next
	 						// check treats as no contact.
	 						cursor=getContentResolver().query(contactUri, PHONES_PROJECTION, null, null, null);
						} catch (Exception e) {}
	 					if(cursor!=null&&cursor.getCount()>0){
	 						cursor.moveToFirst();
	 						// Column 1 is _ID and column 0 is DISPLAY_NAME, matching the
	 						// projection order, so the id and display name go to setRing in that
	 						// order.
	 						setRing(myRing.getName(), 100, cursor.getString(1),cursor.getString(0));
						}
	 					if(cursor!=null) cursor.close();
					}
			}
 		}else if(requestCode==1){
            // If the user came back without granting write-settings access, nothing happens and
            // the choice is dropped.
            if (Build.VERSION.SDK_INT >= 23 && Settings.System.canWrite(this)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                   requestPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                } else {
                    setRing(myRing.getName(), RingtoneManager.TYPE_RINGTONE,null,null);
                }
            }
        }else if(requestCode==2){
            if (Build.VERSION.SDK_INT >= 23 && Settings.System.canWrite(this)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
                } else {
                    setRing(myRing.getName(), RingtoneManager.TYPE_NOTIFICATION,null,null);
                }
            }
        }else if(requestCode==4){
            if (Build.VERSION.SDK_INT >= 23 && Settings.System.canWrite(this)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
                } else {
                    setRing(myRing.getName(), RingtoneManager.TYPE_ALARM,null,null);
                }
            }
        }

 	}
  	/**
  	 * Copies the chosen raw clip to <external storage>/system/picx/<ring_name> unless that file
  	 * already exists, then registers it for the given type. The name and id parameters aren't read
  	 * here; ring_name and ring_id must already hold the clip.
  	 */
  	void setRing(String name,int type,String id,String customname){
          // Both folders are created on first use; mkdirs results aren't checked, so a failure
          // shows up as an IOException in the copy.
          String sdpath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/system/";
          File system_folder=new File(sdpath);
          if(!system_folder.exists()){
              system_folder.mkdirs();
          }

        File dest_folder=new File(sdpath+"/picx");
          if(!dest_folder.exists()){
                  dest_folder.mkdirs();
              }
          // Copy the raw resource to external storage so it can be registered in MediaStore
          File file = new File(sdpath+"/picx",ring_name);
          if (!file.exists()) {
              // ring_id holds the int raw resource id as decimal text, so parsing gives back
              // the same id. Both streams are closed, and a part copy is deleted and not set.
              try (InputStream ins = getResources().openRawResource(
                          Integer.parseInt(ring_id));
                  FileOutputStream fos = new FileOutputStream(file)) {
                  byte[] buffer = new byte[1024];
                  int len;
                  while ((len = ins.read(buffer))>0) {
                      fos.write(buffer,0, len);
                  }
                  fos.flush();
              } catch (IOException e) {
                  e.printStackTrace();
                  file.delete();
                  return;
              }
          }
          // Same path as file above, rebuilt from the storage root.
          setUserCustomVoice(Environment.getExternalStorageDirectory().getAbsolutePath()+"/system/picx/"+ring_name,
                  type,ring_id,customname);
        }

	/**
	 * Registers the file at path in MediaStore and makes it the sound for ringtonetype; 100 means
	 * a contact ringtone instead. The notification, alarm, ringtone and default cases all continue
	 * to the shared lookup after the switch; only the contact case returns early.
	 */
	private void setUserCustomVoice(String path, int ringtonetype,String id,String customname) {
		Uri uri= null;
        File file=new File(path);
 		ContentValues values = new ContentValues();
		values.put(Audio.Media.DATA, file.getAbsolutePath());
		values.put(Audio.Media.TITLE, file.getName());
		values.put(Audio.Media.MIME_TYPE, "audio/*");
  		// values collects the path, title and MIME type plus the flag for the chosen type; the
  		// shared code after the switch writes them.
  		switch (ringtonetype) {
		case RingtoneManager.TYPE_NOTIFICATION:
            values.put(Audio.Media.IS_NOTIFICATION, true);
            // Dropping the last four characters removes ".mp3", e.g. "Bell.mp3" shows "Bell";
            // every name in list gets that suffix in onCreate.
            Toast.makeText(getApplicationContext(), ring_name.substring(0, ring_name.length()-4)+getText(R.string.ringi_info_setnotifitoast), Toast.LENGTH_SHORT).show();
			 break;
		case RingtoneManager.TYPE_ALARM:
			values.put(Audio.Media.IS_ALARM, true);
            Toast.makeText(getApplicationContext(), ring_name.substring(0, ring_name.length()-4)+getText(R.string.ringi_info_setalarmtoast), Toast.LENGTH_SHORT).show();
			  break;
		// The ringtone case writes its own full row with size and all four use flags instead of
		// using values.
		case RingtoneManager.TYPE_RINGTONE:
			Log.e("ringtone_path",path);

			ContentValues content = new ContentValues();
			content.put(Media.DATA, file.getAbsolutePath());
			content.put(Media.TITLE,file.getName());
			// Duration here is a fixed constant, not read from the file.
			content.put(Media.SIZE, file.length());
			content.put(Media.MIME_TYPE,"audio/*");
 			content.put(Media.DURATION, 230);
			content.put(Media.IS_RINGTONE,true);
			content.put(Media.IS_NOTIFICATION,true);
			content.put(Media.IS_ALARM,true);
			content.put(Media.IS_MUSIC,true);	

			Log.i("TAG", "the absolute path of the file is :"+ file.getAbsolutePath());

			  uri = MediaStore.Audio.Media.getContentUriForPath(
					file.getAbsolutePath());
			// Any existing row for this path is deleted first, so the insert gives a new row and a
			// new Uri rather than failing on a duplicate path.
			getContentResolver().delete(uri,
					MediaStore.MediaColumns.DATA + "=?",
					new String[]{file.getAbsolutePath()});
			Uri newUri = this.getContentResolver().insert(uri, content);

			System.out.println("uri==" + uri);
			Log.i("TAG", "the ringtone uri is :" + newUri);
			// Points the system default ringtone at the new row; this needs the write-settings
			// access checked before setRing runs on API 23 and up.
			RingtoneManager.setActualDefaultRingtoneUri(
					getApplicationContext(),
					RingtoneManager.TYPE_RINGTONE, newUri);
 			Toast.makeText(getApplicationContext(), ring_name.substring(0, ring_name.length()-4)+getText(R.string.ringi_info_setringtoast), Toast.LENGTH_SHORT).show();
 			// After this break the shared lookup below finds the row just inserted, updates it
 			// with values and sets the default ringtone to it again.
 			break;
  			
		// Contact case: writes the file path straight into the contact's CUSTOM_RINGTONE and skips
		// MediaStore.
		case 100://contact
 			ContentValues values1 = new ContentValues();
			values1.put(Contacts.CUSTOM_RINGTONE, file.getPath());
			// The contact _ID is read from the picked contact's row and replaces the id argument.
			Cursor cursor = getContentResolver().query(contactUri,null,null,null,null);
 			if(cursor!=null&&cursor.moveToFirst()){
				 id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			}
			if(cursor!=null) cursor.close();
			// The update is limited to the row whose _ID matches the picked contact.
			getContentResolver().update(contactUri, values1, Contacts._ID + " = "
					+ id, null);
 			Toast.makeText(getApplicationContext(), ring_name.substring(0, ring_name.length()-4)+getText(R.string.ringi_info_setcontact_1), Toast.LENGTH_SHORT).show();
			// Returning here keeps the MediaStore code below from running for contacts.
			return;
		// Any other type code only flags the row as a ringtone.
		default:
			values.put(Audio.Media.IS_RINGTONE, true);
            break;
		}
 		// MediaStore picks the internal or external audio table from the path.
 		uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		if(getContentResolver()!=null){
			// Looks up an existing row for this exact path; when one is found it is updated with
			// the new flags and its Uri is used, else a row is inserted.
			Cursor cursor = getContentResolver() .query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
			if(cursor!=null){
				Uri newUri = null;
 				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// Column 0 of the full-row query is taken as the row id, e.g. id "42" gives a
					// Uri ending in /42 below.
					String _id = cursor.getString(0);
					cursor.close();
					try {
						getContentResolver().update(uri, values,
								MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
					} catch (Exception e) {
						 Log.e("exception", e.getMessage());
 					}
					try {
						// A non-numeric id throws here and the method returns without setting
						// anything.
						newUri = ContentUris.withAppendedId(uri,
								Long.valueOf(_id));
 					} catch (Exception e) {
						return;
 					}
				} else {
					cursor.close();
					// No row for this path yet, so one is inserted with values and its Uri is
					// used.
					newUri = getContentResolver().insert(uri, values);
				}
  				if(newUri!=null){
  					if(ringtonetype==100){
						values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
						try {
							getContentResolver().update(Contacts.CONTENT_URI,values,Contacts._ID+" = "+id,null);
 
						} catch (Exception e) {}
						Toast.makeText(getApplicationContext(), "successful assinged ringtone " +myRing.getName().substring(0, myRing.getName().length()-4) +" to "+customname,
								Toast.LENGTH_LONG).show();
 					}else {
 						// Makes the row the system default for ringtonetype, such as
 						// TYPE_NOTIFICATION or TYPE_ALARM.
 						RingtoneManager.setActualDefaultRingtoneUri(
								this,
								ringtonetype, newUri);
  					}
  				}
			}
		}
	}

    /**
     * Either way the single permission is requested with requestCode, so
     * onRequestPermissionsResult knows which action to resume.
     */
    void requestPermission(String permission,int requestCode){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for one permission. The
        // request code says which action to resume.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Codes 1, 2 and 4 set the ringtone, notification or alarm; code 100 opens the contact
            // picker, whose result comes back through onActivityResult.
            if(requestCode==1){
                setRing(myRing.getName(), RingtoneManager.TYPE_RINGTONE,null,null);
            }
            else if(requestCode==2){
                setRing(myRing.getName(), RingtoneManager.TYPE_NOTIFICATION,null,null);
            }
            else if(requestCode==4){
                setRing(myRing.getName(), RingtoneManager.TYPE_ALARM,null,null);
            }
            else if(requestCode==100)
            {  startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 100);}

        }else{ Toast.makeText(this, "Authorization failed", Toast.LENGTH_SHORT).show();}
    }
    /**
     * Opens the system screen where the user allows this package to change system settings; the
     * result arrives in onActivityResult under the same requestCode.
     */
    void requestWriteSettings(int requestCode){
        if (intent == null) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
        }
        startActivityForResult(intent, requestCode);

    }

    /**
     * Holds one row's subviews so a recycled row needs no findViewById calls.
     */
    class ViewHolder {
 		TextView Name,Time;
  		ImageView icon,play,detail;

 	} 
 	/**
 	 * Adapter over list; every row's play and detail icons act on the clip at that row's position.
 	 */
 	class ListAdapter extends BaseAdapter {

 		@Override
 		public int getCount() {
  			return list.size();
 		}

 		@Override
 		public Object getItem(int position) {
 			// Returns the position itself, not the MyRing; callers read list directly.
 			return position;
 		}

 		@Override
 		public long getItemId(int position) {
 			return position;
 		}

 		/**
 		 * Binds one row and attaches its play and settings handlers, each capturing position.
 		 */
 		@Override
 		public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
 			// A null convertView means a new row is inflated and its holder stored as the tag;
 			// otherwise the recycled row's holder is reused.
 			if(convertView == null){
 				viewHolder=new ViewHolder();
 				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.ring_tab1_list_item, null);
 				viewHolder.Name = (TextView)convertView.findViewById(R.id.myring_list_name);		
 				viewHolder.Time= (TextView)convertView.findViewById(R.id.myring_list_time);
 				viewHolder.icon=(ImageView)convertView.findViewById(R.id.myring_list_icon);
 				viewHolder.play=(ImageView)convertView.findViewById(R.id.myring_list_play);
 				viewHolder.detail=(ImageView)convertView.findViewById(R.id.myring_list_setting);
 				convertView.setTag(viewHolder);
 			}else {
 				viewHolder = (ViewHolder)convertView.getTag();
  			}
            myRing=list.get(position);
 			// Shows the name without its ".mp3" suffix.
 			viewHolder.Name.setText(myRing.getName().substring(0,myRing.getName().length()-4));
 			viewHolder.Name.setLinkTextColor(Color.WHITE);
 			viewHolder.Time.setText(myRing.getTime());

 			// The pause icon shows for the single row whose playing flag is set.
 			if(myRing.isPlaying()){
 				viewHolder.play.setBackgroundResource(R.drawable.gopause);
 			}else viewHolder.play.setBackgroundResource(R.drawable.goplay);
 			// Toggles preview for this row. A playing flag on a row means mediaPlayer is running
 			// that clip, so stopping it needs no null check.
 			viewHolder.play.setOnClickListener(new OnClickListener() {
 				@Override
 				public void onClick(View v) { 
 					myRing=list.get(position);
 					if(myRing!=null){
  						// Tapping the row that is playing stops and releases the player, leaving
  						// mediaPlayer null.
  						if(myRing.isPlaying()){
 							mediaPlayer.stop();
 							mediaPlayer.release();
 							mediaPlayer=null;
 							list.get(position).setPlaying(false);
 							System.out.println("1.1"+myRing.isPlaying());
 						}else {
 							// Starting a clip first stops any other clip, then loops this one
 							// until stopped.
 							if(mediaPlayer!=null){
 							mediaPlayer.stop();
 							mediaPlayer.release();
 							mediaPlayer=null;}
							mediaPlayer=MediaPlayer.create(getApplicationContext(), myRing.getId());
 							mediaPlayer.setLooping(true);
 							mediaPlayer.start();
 							list.get(position).setPlaying(true);
 						}
 					}
					// All flags are cleared and only this row is marked again, and only if its
					// player is running, so at most one row shows pause; e.g. tapping row 2 while
					// row 0 plays leaves only row 2 marked.
					for(int i=0;i<list.size();i++){
						list.get(i).setPlaying(false);
					}
					if(mediaPlayer!=null){
						if(mediaPlayer.isPlaying()){
							list.get(position).setPlaying(true);
						}
					}
					adapter.notifyDataSetChanged();
 				}
 			});

 			// Opens the full-screen "Set As" dialog for this row's clip.
 			viewHolder.detail.setOnClickListener(new OnClickListener() {
 				@Override
 				public void onClick(View v) {
 					myRing=list.get(position);
					// These fields outlive the dialog, since the write-settings and permission
					// paths call setRing later from onActivityResult or
					// onRequestPermissionsResult.
					ring_name = myRing.getName();
                    ring_id = String.valueOf(myRing.getId());
					for(int i=0;i<list.size();i++){
						list.get(i).setPlaying(false);
					}

					// A translucent full-screen dialog; touching outside the content closes it.
					final Dialog dialog=new Dialog(Ring_List.this,android.R.style.Theme_Translucent);
 					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 					DisplayMetrics display = new DisplayMetrics();
 					getWindowManager().getDefaultDisplay().getMetrics(display);
 					// The dialog takes the full display size, so it fills the screen.
 					dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
 					dialog.getWindow().setLayout(display.widthPixels, display.heightPixels);
 					dialog.setCanceledOnTouchOutside(true);
 					dialog.setContentView(R.layout.custom);
 					TextView top=(TextView)dialog.findViewById(R.id.set);
 					top.setText(myRing.getName().substring(0, myRing.getName().length()-4)+" Set As...");
 					
 					LinearLayout phone=(LinearLayout)dialog.findViewById(R.id.ring_info_phone);
 					phone.setOnClickListener(new OnClickListener() {
 						
 						@Override
 						public void onClick(View v) {
  							
							// Ringtone option. Below API 23 it sets at once; above, it first needs
							// write-settings access (code 1) and then the storage permission.
							rateUs();
							if (Build.VERSION.SDK_INT < 23) {
                                setRing(myRing.getName(), RingtoneManager.TYPE_RINGTONE,null,null);
                            } else {
                                if (!Settings.System.canWrite(Ring_List.this)) {
                                    requestWriteSettings(1);
                                } else {
                                    if (ContextCompat.checkSelfPermission(Ring_List.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        requestPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
                                    } else {
                                        setRing(myRing.getName(), RingtoneManager.TYPE_RINGTONE,null,null);
                                    }
                                }
                            }
                           // The dialog closes whichever path was taken, including when a settings
                           // screen or permission prompt was opened.
                           dialog.dismiss();
                        }
                    });
  					LinearLayout notification=(LinearLayout)dialog.findViewById(R.id.ring_info_notifill);
 					notification.setOnClickListener(new OnClickListener() {
 						
 						@Override
 						public void onClick(View v) {
  							
 							// Notification option, same checks as the ringtone option under
 							// request code 2.
 							rateUs();
							if (Build.VERSION.SDK_INT < 23) {
								setRing(myRing.getName(), RingtoneManager.TYPE_NOTIFICATION,null,null);
							} else {
								if (!Settings.System.canWrite(Ring_List.this)) {
									requestWriteSettings(2);
								} else {
									if (ContextCompat.checkSelfPermission(Ring_List.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
											!= PackageManager.PERMISSION_GRANTED) {


										requestPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
									} else {
										setRing(myRing.getName(), RingtoneManager.TYPE_NOTIFICATION,null,null);
									}
								}
							}

							dialog.dismiss();
 						}
 					});
 					LinearLayout alarm=(LinearLayout)dialog.findViewById(R.id.ring_info_alerm);
 					alarm.setOnClickListener(new OnClickListener() {
 						
 						@Override
 						public void onClick(View v) {
  							// Alarm option, same checks under request code 4.
  							rateUs();
							if (Build.VERSION.SDK_INT < 23) {
								setRing(myRing.getName(), RingtoneManager.TYPE_ALARM,null,null);
							} else {
								if (!Settings.System.canWrite(Ring_List.this)) {
									requestWriteSettings(4);
								} else {
									if (ContextCompat.checkSelfPermission(Ring_List.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
											!= PackageManager.PERMISSION_GRANTED) {

										requestPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);

									} else {
										setRing(myRing.getName(), RingtoneManager.TYPE_ALARM,null,null);
									}
								}
							}
						    dialog.dismiss();
 						}
 					});
 					LinearLayout contact=(LinearLayout)dialog.findViewById(R.id.ring_info_contactr);
 					contact.setOnClickListener(new OnClickListener() {
 						
 						@Override
 						public void onClick(View v) {
  							// Contact option; no write-settings check is made, only the contacts
  							// permission, then the picker returns under code 100.
  							rateUs();
							if (Build.VERSION.SDK_INT < 23) {
								startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 100);
							} else {
								// Reading the picked contact's row needs READ_CONTACTS on API 23
								// and up.
								if (ContextCompat.checkSelfPermission(Ring_List.this, Manifest.permission.READ_CONTACTS)
										!= PackageManager.PERMISSION_GRANTED) {
									requestPermission(Manifest.permission.READ_CONTACTS, 100);
								} else {
									startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 100);
								}
							}
							dialog.dismiss();
 						}
 					});
 					ImageView close=(ImageView)dialog.findViewById(R.id.close);
 					close.setOnClickListener(new OnClickListener() {
 						
 						@Override
 						public void onClick(View v) {
 							
 							dialog.dismiss();
 						}
 					});
 					dialog.show();
 				}
 			});
 			return convertView;
 		}
 		
 	}
    /**
     * Leaves with a fade transition, then shows the interstitial if one finished loading.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When no ad is loaded yet, the activity just finishes.
        if(mInterstitialAd.isLoaded()) {
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			finish();
			mInterstitialAd.show();
        } else {
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			finish();
		}
    }

    /**
     * Stops a running preview and resets all rows to the play icon when the activity leaves the
     * foreground.
     */
    @Override
 	public void onPause() {
 		super.onPause();
 		for (int i = 0; i < list.size(); i++) {
			list.get(i).setPlaying(false);
		}
 		if(mediaPlayer!=null){
 		// A player that exists but isn't playing is kept here; onDestroy releases it.
 		if(mediaPlayer.isPlaying()){
 			mediaPlayer.stop();
 			mediaPlayer.release();
 			mediaPlayer=null;
 			}
 		}
 		adapter.notifyDataSetChanged();
 		}
     @Override
 	public void onStop() {
 		super.onStop();
  	}
     /**
      * Releases any player left over, including the one kept from the onCreate loop.
      */
     @Override
 	public void onDestroy() {
 		super.onDestroy();
 		if(mediaPlayer!=null){
	 		mediaPlayer.stop();
	 		mediaPlayer.release();
	 		mediaPlayer=null;
 		}
 	}
     public void goInfo(){
    	 context.startActivity(intent);
     }
	 /**
	  * Decides whether to show the rate dialog, using the "dialog_count" counter and "isRated"
	  * flag kept by Glob. The dialog is scheduled when the counter is 1; the counter only moves
	  * while isRated is true, stepping 1 to 5 and wrapping 6 back to 1, so it then shows on every
	  * fifth call.
	  */
	 private void  rateUs(){
	    	dialogCount = Glob.getPref(Ring_List.this, "dialog_count");
			Log.d(TAG,"onCreate: pref"+dialogCount);
			// The 3000 ms delay lets the option's action run first; the activity is checked again
			// before showing.
			if (dialogCount == 1&& !isFinishing()) {
				Log.d(TAG,"onCreate: pref");
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							showRateDialog();
						}

					}
				}, 3000);
			}
			// With isRated false the counter stays where it is, so a counter of 1 schedules the
			// dialog on every call.
			if (Glob.getBoolPref(Ring_List.this, "isRated")) {
				dialogCount++;
				if (dialogCount == 6) {
					dialogCount = 1;
				}
				Glob.setPref(Ring_List.this, "dialog_count", dialogCount);

			}
	    }
	    /**
	     * Builds the non-cancelable rate dialog; it shows only while Glob.dialog is true.
	     */
	    public void showRateDialog() {
			final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			DisplayMetrics display = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(display);
			// Not cancelable, so it closes only through one of its three buttons.
			dialog.setCancelable(false);
			dialog.getWindow().setBackgroundDrawableResource(R.color.primarytrans);
			dialog.getWindow().setLayout(display.widthPixels, display.heightPixels);
			dialog.setContentView(R.layout.rate_dialog);
			TextView rate = (TextView) dialog.findViewById(R.id.rate);
			TextView remind = (TextView) dialog.findViewById(R.id.remindlater);
			TextView nothanks = (TextView) dialog.findViewById(R.id.nothanks);
			ImageView r=(ImageView)dialog.findViewById(R.id.img);
			r.setAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
			rate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Rate this app
					gotoStore();
					// Rating moves the counter off 1 and sets isRated, so rateUs starts cycling
					// the counter.
					dialogCount++;
					Glob.setPref(Ring_List.this, "dialog_count", dialogCount);
					Glob.setBoolPref(Ring_List.this, "isRated", true);
					dialog.dismiss();
				}
			});

			remind.setOnClickListener(new RemindLaterListener(dialog));
			nothanks.setOnClickListener(new NoThanksListener(dialog));

			// Once Remind later sets Glob.dialog false, later calls build the dialog without
			// showing it.
			if(Glob.dialog){
				dialog.show();
			}
		}
	    /**
	     * Remind later: turns showing off through Glob.dialog, clears isRated and resets the
	     * counter to 1.
	     */
	    class RemindLaterListener implements OnClickListener {
			final Dialog dialog;
			RemindLaterListener(final Dialog dialog) {
				this.dialog = dialog;
			}
			@Override
			public void onClick(final View arg0) {
				Glob.dialog = false;
				Glob.setBoolPref(Ring_List.this, "isRated", false);
				Glob.setPref(Ring_List.this, "dialog_count", 1);
				dialog.cancel();
			}
		}
	    /**
	     * No thanks: clears isRated and resets the counter to 1 but leaves Glob.dialog alone, so
	     * the next rateUs call can show the dialog again.
	     */
	    class NoThanksListener implements OnClickListener {
			final Dialog dialog;
			NoThanksListener(final Dialog dialog) {
				this.dialog = dialog;
			}
			@Override
			public void onClick(final View arg0) {
				Glob.setBoolPref(Ring_List.this, "isRated", false);
				Glob.setPref(Ring_List.this, "dialog_count", 1);
				dialog.cancel();
			}
		}

		/**
		 * Opens Glob.app_link in a new cleared task; if no activity can handle it, a toast is
		 * shown instead.
		 */
		public void gotoStore() {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link));
			marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			try {
				startActivity(marketIntent);
			} catch (ActivityNotFoundException e) 
			{
				Toast.makeText(this, "You don't have Google Play installed",	Toast.LENGTH_LONG).show();
			}
		}
}
