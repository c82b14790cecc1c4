/*
 * Lets the user pick up to a limit of JPG and PNG images from the device's MediaStore, or take a
 * new photo, and returns the result to the caller. A worker thread scans the media, groups the
 * paths by parent folder and then posts message 1 to the handler, which builds a two-page pager:
 * page 0 lists the folders and page 1 shows a grid of images. The selection lives in a static list
 * that is shared with the grid adapter and mirrored as a strip of thumbnails with a "count/max"
 * label. Most state is static and reached from the nested fragment and adapter through `instance`,
 * so onCreate must call initIntentData, then initViews, then start the scan in that order. The
 * send button finishes with result code 111 and the list, and a finished camera capture finishes
 * with 222, the file URI and the path.
 */
package com.example.newmic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.newmic.adapter.GridViewAdapter;
import com.example.newmic.util.ImageManager;
import com.example.newmic.util.MyViewPager;
import com.example.newmic.util.SelectImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PicfilterActivity extends FragmentActivity{
	/**
	 * Application context set in onCreate; the static nested classes use it for inflating views,
	 * showing toasts and loading images.
	 */
	public static Context appContext;
	/**
	 * The activity that last ran onCreate; the grid fragment calls deselectPath and reaches
	 * selectedLayout, selectedScroll and selectedViews through it.
	 */
	public static PicfilterActivity instance=null;
	
	static boolean debugLog=false;
	
	public static String[] thumbColumns={MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
	public static String[] imageColumns={MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
	
	static MyViewPager viewPager;
	MyAdapter pagerAdapter;
	
	/**
	 * Projection for the MediaStore query in loadImages; collectImages reads only the DATA column.
	 */
	String[] mediaColumns={MediaStore.Images.Media.DATA,
			  MediaStore.Images.Media._ID,
			  MediaStore.Images.Media.TITLE,
			  MediaStore.Images.Media.DISPLAY_NAME};
	/**
	 * Initial list handed to the grid adapter; a folder click replaces the grid's contents through
	 * setImageList.
	 */
	static ArrayList<String> allImages=new ArrayList<String>();
	
	/**
	 * Key is a folder path with its trailing slash, value is that folder's image paths in query
	 * order, newest modified first; filled by collectImages on the worker thread.
	 */
	static HashMap<String, ArrayList<String>> folderImages;
	/**
	 * Folder keys in the order they were first seen; a row index in the folder list maps to an
	 * entry here.
	 */
	static ArrayList<String> folderList;
	static MyListPisAdapter folderAdapter;
	
	LinearLayout selectedLayout;
	HorizontalScrollView selectedScroll;
	
	/**
	 * Replaced in initIntentData by the launch intent's "dataList" extra, so it is null when that
	 * extra is absent; the grid adapter gets this same list.
	 */
	static ArrayList<String> selectedPaths=new ArrayList<String>();
	/**
	 * Maps each selected path to its strip thumbnail; deselectPath acts only on paths found here,
	 * and the grid listener checks it to avoid adding a path twice.
	 */
	HashMap<String, ImageView> selectedViews=new HashMap<String, ImageView>();
	
	/**
	 * Default limit of 9; being static, a value set by one launch stays in place for a later
	 * launch whose info has a max count of 0.
	 */
	static int maxSelect=9;
	

	static GridViewAdapter gridAdapter;

	
	private Button titleRightButton;
	static Button titleLeftButton;
	private TextView titleText;
	
	static LinearLayout sendButton;
	private TextView sendNameText;
	static TextView sendNumText;
	
	/**
	 * Written by every MyFragment.onCreateView, so it holds the page number of the view created
	 * most recently, not one value per fragment.
	 */
	static int pageNum=0;
	
	static Animation shakeAnimation;
	public static boolean translucentStatus=false;
	
	private SelectImageInfo selectInfo;
	private Intent launchIntent;
	
	/**
	 * Request code for the camera permission; the capture itself is started with request code 2.
	 */
	static int cameraRequestCode=110;
	
	private Uri cameraUri;
	
	public String cameraDir= Environment.getExternalStorageDirectory().getAbsolutePath()
			              +"/Android/data/com.example.picker/image/";
	private String cameraPath="";
	
	 /**
	  * Created on the main thread, so its messages run on the UI thread: message 1 comes from
	  * loadImages after the scan, and message 2 is sent by case 1 300 ms later.
	  */
	 public Handler handler = new Handler() {
		 
	        public void handleMessage(Message msg) {

	            switch (msg.what) {

	                case 1:
	                	// The pager adapter is built only after the scan, so the folder page's
	                	// adapter sees a filled folderList.
	                	pagerAdapter=new MyAdapter(PicfilterActivity.this,getSupportFragmentManager());
	                	viewPager.setAdapter(pagerAdapter);
	                	
	                	// show the grid page first, then return to the folder list
	                	viewPager.setCurrentItem(1);
	                	handler.sendEmptyMessageDelayed(2, 300);
	                	
	                	break;
	                case 2:
	                	viewPager.setCurrentItem(0);
	                	break;
	                	
	                default:
	                    break;
	            }

	        }

	    };
	

	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		// The translucent status flag is added before initIntentData sets the content view, and
		// only on KitKat or later.
		if(translucentStatus&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		
		this.appContext=getApplicationContext();
		instance=this;
		
		
		// Also sets the content view, so it has to run before any findViewById below and before
		// initViews.
		initIntentData();			
		
		if(translucentStatus&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			View statusView = findViewById(R.id.status_view);
			if ( statusView!=null ){
				statusView.setVisibility(View.VISIBLE);
				// Sizes the placeholder view to the status bar height so the title bar sits below
				// the translucent status bar.
				statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
				statusView.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
				
			}
		}
		
		initViews();
		setListeners();
		
		// The MediaStore query runs off the main thread; its results reach the views through
		// handler message 1.
		new Thread(new Runnable() {
            public void run() {
                loadImages();
            }
        }).start();
		
	}

	/**
	 * Looks up the platform's "status_bar_height" dimension by name; if the identifier is not
	 * found it is 0 and the method returns 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		String resKey="status_bar_height";
		int resourceId =getResources().getIdentifier(resKey, "dimen", "android");
		
		if (resourceId > 0){
			result = getResources().getDimensionPixelSize(resourceId);
			
		}
		
		return result;
	}
	
	public void initIntentData() {
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picfilter);
		
		selectInfo=new SelectImageInfo();
		launchIntent=getIntent();

        selectedPaths=launchIntent.getStringArrayListExtra("dataList");
        // Replaces the SelectImageInfo built two lines above; the code below and initViews call
        // methods on it without a null check, so this extra is required.
        selectInfo=(SelectImageInfo)launchIntent.getSerializableExtra("select_image_info");
        
        // A max count of 0 keeps the current maxSelect.
        if(selectInfo.getMaxCount()!=0){
        	maxSelect=selectInfo.getMaxCount();
        }

	}
	
	/**
	 * Needs selectInfo and selectedPaths from initIntentData, and makes new folder collections
	 * before the loader thread starts filling them.
	 */
	public void initViews(){
		folderImages=new HashMap<String, ArrayList<String>>();
		folderList=new ArrayList<String>();
		selectedLayout=(LinearLayout)findViewById(R.id.selected_image_layout);
		
		sendButton=(LinearLayout)findViewById(R.id.send_button);
		
		sendNumText=(TextView)findViewById(R.id.send_num_text);
		sendNameText=(TextView)findViewById(R.id.send_name_text);
		
		viewPager=(MyViewPager)findViewById(R.id.filterPager);
		
		titleLeftButton=(Button)findViewById(R.id.img_title_left_btn);
		titleRightButton=(Button)findViewById(R.id.img_title_right_btn);
		titleText=(TextView)findViewById(R.id.img_title_textview);
		
		shakeAnimation=AnimationUtils.loadAnimation(this, R.anim.shake);
		// Runs after selectedLayout and sendNumText are looked up, because it adds views to the
		// first and writes the counter into the second.
		showSelectedThumbs();
		
		folderAdapter=new MyListPisAdapter(this);
		selectedScroll=(HorizontalScrollView)findViewById(R.id.scrollview);
		
		
		// A null or empty title falls back to a built-in default.
		if(selectInfo.getTitle()!=null&&!selectInfo.getTitle().equalsIgnoreCase("")){
			titleText.setText(selectInfo.getTitle());
		}else{
			titleText.setText("相册");
		}
		
		// The left button is hidden only when it has neither a background nor text; a button shown
		// without a background gets btn_common.
		if(selectInfo.getLeftButtonBackground()==0&&(selectInfo.getLeftButtonText()==null||selectInfo.getLeftButtonText().equalsIgnoreCase(""))){
			titleLeftButton.setVisibility(View.GONE);
		}else{
			titleLeftButton.setVisibility(View.VISIBLE);
			if(selectInfo.getLeftButtonBackground()!=0){
				titleLeftButton.setBackgroundResource(selectInfo.getLeftButtonBackground());
			}else{
				titleLeftButton.setBackgroundResource(R.drawable.btn_common);
			}
			
			if(selectInfo.getLeftButtonText()!=null&&!selectInfo.getLeftButtonText().equalsIgnoreCase("")){
				titleLeftButton.setText(selectInfo.getLeftButtonText());
			}
		}
		
		// Same visibility rule for the right button, but only its background comes from
		// selectInfo; its text is never set here.
		if(selectInfo.getRightButtonBackground()==0&&(selectInfo.getRightButtonText()==null||selectInfo.getRightButtonText().equalsIgnoreCase(""))){
			titleRightButton.setVisibility(View.GONE);
		}else{
			titleRightButton.setVisibility(View.VISIBLE);
			if(selectInfo.getRightButtonBackground()!=0){
				
				titleRightButton.setBackgroundResource(selectInfo.getRightButtonBackground());
			}else{
				titleRightButton.setBackgroundResource(R.drawable.btn_common);
			}
		}
		
		
		// A send background or text colour of 0 means unset, so the built-in resources are used.
		if(selectInfo.getSendButtonBackground()!=0){
			sendButton.setBackgroundResource(selectInfo.getSendButtonBackground());
		}else{
			sendButton.setBackgroundResource(R.drawable.btn_common);
		}
		
		if(selectInfo.getSendTextColor()!=0){
			sendNameText.setTextColor(getResources().getColor(selectInfo.getSendTextColor()));
			sendNumText.setTextColor(getResources().getColor(selectInfo.getSendTextColor()));
		}else{
			sendNameText.setTextColor(getResources().getColor(R.color.select_but_bg));
			sendNumText.setTextColor(getResources().getColor(R.color.select_but_bg));
		}
		
		
	}
	
	/**
	 * Adds one strip thumbnail for each preselected path, and each one deselects its path and
	 * refreshes the grid when clicked; when the list is null nothing is added and the counter text
	 * is not set.
	 */
	private void showSelectedThumbs() {
		if (selectedPaths!=null){
			for (final String path : selectedPaths){
				final ImageView view=(ImageView)LayoutInflater.from(appContext)
						.inflate(R.layout.horizonta_list_item, selectedLayout, false);
				selectedLayout.addView(view);
				selectedViews.put(path, view);
				view.setImageBitmap(decodeThumbnail(path));
				view.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {		
						deselectPath(path);
						gridAdapter.notifyDataSetChanged();
					}
				});
			}
			sendNumText.setText(selectedPaths.size()+"/"+maxSelect);
		}
	}
	
	/**
	 * Returns false when the path has no strip thumbnail. Otherwise it removes the view and the
	 * map entry, drops the path from the list and updates the "count/max" label.
	 */
	public boolean deselectPath(String path) {
		boolean deselected=false;
		if(selectedViews.containsKey(path)){
			selectedLayout.removeView(selectedViews.get(path));
			selectedViews.remove(path);
			
			removeFromList(selectedPaths,path);
			sendNumText.setText(selectedPaths.size()+"/"+maxSelect);
			deselected=true;
		}
		
		return deselected;
	}
	
	/**
	 * Removes only the first matching entry.
	 */
	private void removeFromList(ArrayList<String> paths, String path) {
		for(int i = 0;i<paths.size();i++){
			if(paths.get(i).equals(path)){
				paths.remove(i);
				break;
			}
		}
		
	}
	
	/**
	 * Shows a toast and opens this app's system details screen, where the permission can be
	 * granted by hand.
	 */
	private void openPermissionSettings(int requestCode) {
		Toast.makeText(this, "请添加拍照权限", Toast.LENGTH_SHORT).show();
        
        String packageName = getPackageName();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, requestCode);
        
	}
	
	/**
	 * Returns true only when the permission is already granted or the device runs a release before
	 * M. Otherwise it returns false after opening the settings screen (when a rationale would be
	 * shown) or after asking for the permission, and onRequestPermissionsResult handles the
	 * answer.
	 */
	public boolean requestPermission(Activity activity, String permission, int requestCode) {
		
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
					openPermissionSettings(requestCode);
					result = false;
				}else{
					ActivityCompat.requestPermissions(activity, new String[]{permission},requestCode);	
					result = false;
				}
			}else{
				result = true;
			}
		}else{
			result = true;
		}

		return result;
	}
	
	public void setListeners(){
		
		titleRightButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(requestPermission(PicfilterActivity.this, Manifest.permission.CAMERA, cameraRequestCode)){
					openCamera();
				}
			}
		});
		
		titleLeftButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {				
				// On the folder page this closes the picker; from the grid it goes back to the
				// folder list.
				if(viewPager.getCurrentItem()==0){
					finish();
				}
				viewPager.setCurrentItem(0);
				
			}
		});
		
		sendButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent data = new Intent(); 
				data.putStringArrayListExtra("dataList", selectedPaths);
				// Returns the current selection, which may be null if none was passed in, with
				// result code 111.
				setResult(111, data);
				finish();
			}
		});
		
	}
	
	/**
	 * Creates cameraDir if needed and names the file with generateFileName. It keeps the file URI
	 * and path in fields for onActivityResult and starts the capture with request code 2.
	 */
	final void openCamera(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File path=new File(cameraDir);
		if(!path.exists()){
			path.mkdirs();
		}
		File file = new File(path,generateFileName()+".jpg");
		cameraUri=Uri.fromFile(file);
		cameraPath=file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		startActivityForResult(intent, 2);
	}
	
	@Override   
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for the camera request code reopens the camera; a denial does nothing.
        if(cameraRequestCode==requestCode&&grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
        	openCamera();
        }        
    }
	
	/**
	 * Sorting by DATE_MODIFIED descending puts each folder's most recently modified image first,
	 * and the folder list uses that image as the cover.
	 */
	final void loadImages() {
		 Cursor cursor = getContentResolver().query(
		   MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, MediaStore.Images.Media.DATE_MODIFIED+" desc");
		 collectImages(cursor);
		 
		 handler.sendEmptyMessage(1);
	}
	
	private void collectImages(Cursor cursor) {
	  if (cursor != null) {
	   if (cursor.moveToFirst()) {	    
	    int columnIndex;
	    do {
	     
	     // Thread.interrupted clears the flag and ends the scan early; loadImages still posts
	     // message 1 with whatever was collected.
	     if(Thread.interrupted()) {
	      cursor.close();
	      return;
	     }
	     
	     columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);	     
	     String path = cursor.getString(columnIndex);
	     // The folder key keeps the trailing slash, e.g. "/sdcard/DCIM/Camera/a.jpg" gives
	     // "/sdcard/DCIM/Camera/".
	     String temp=path.substring(0, path.lastIndexOf("/")+1);
	     // The suffix test ignores case, so "B.JPG" is kept while ".jpeg" and ".gif" files are
	     // skipped.
	     if(!path.toLowerCase().endsWith(".jpg")&&!path.toLowerCase().endsWith(".png")){
	    	 continue;
	     }
	     // The first image of a folder creates its list and appends the key to folderList, which
	     // fixes the folder order.
	     if(folderImages.get(temp)!=null){
	    	 folderImages.get(temp).add(path);
	     }else{
	    	  ArrayList<String> strings=new ArrayList<String>();
	    	  strings.add(path);	    	  
	    	  folderImages.put(temp, strings);
	    	  folderList.add(temp);
	     }
	     
	    } while (cursor.moveToNext());
	    
	    if(debugLog)
	    {
	    	Log.e("llh", "stringList : "+folderList);
	    }

	   }
	   cursor.close();
	  }
	 }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled only when the left button is visible, and it mirrors that button;
		// otherwise the method returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0&&titleLeftButton.getVisibility()==View.VISIBLE) {
			if(viewPager.getCurrentItem()==0){
				finish();
			}else{
				viewPager.setCurrentItem(0);
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * First reads only the bounds, then derives a sample size from a 200-pixel target. Example:
	 * 3000x2000 gives w=15 and h=10, so inSampleSize is 15, which the decoder may round down to a
	 * power of two. If only one side exceeds 200, as with 1000x150 (w=5, h=1), no sampling is
	 * applied.
	 */
	final Bitmap decodeThumbnail(String path){
		BitmapFactory.Options opts = new BitmapFactory.Options();
		int size = 200;
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int w=(int) Math.ceil(opts.outWidth/(float)size);
		int h=(int) Math.ceil(opts.outHeight/(float)size);
		
		if (w>1&&h>1){
			if (w>h)
				opts.inSampleSize=w;
			else
				opts.inSampleSize=h;
			
			
		}
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}
	
	public String generateFileName() {
        // The random value from 1 to 100000 is added numerically to the milliseconds, not appended
        // to them, e.g. 1000000 + 42 gives "1000042".
        int rannum = (int) (Math.random() * (100000) + 1);
        return String.valueOf(System.currentTimeMillis() + rannum);
    }
	
	@Override   
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only a successful return from request 2 finishes with result 222,
        // carrying the URI and path. A cancelled capture leaves the picker open.
        switch (requestCode) {
        case 2:
        	// A cancelled or failed capture leaves the picker open.
        	if (resultCode != RESULT_OK) {
        		break;
        	}
        	Intent intent = new Intent(); 
			// cameraUri and cameraPath are the values openCamera stored for this capture.
			intent.putExtra("output",cameraUri);
			intent.putExtra("camera_path", cameraPath);
			setResult(222, intent);
			finish();
            break;

        default:
            break;
        }
    }

	/**
	 * Two pages, created through MyFragment.newInstance: position 0 is the folder list and
	 * position 1 is the image grid.
	 */
	public static class MyAdapter extends FragmentPagerAdapter{
		
	final PicfilterActivity activity;
		
		public MyAdapter(PicfilterActivity activity,FragmentManager fm) {
			super(fm);
			this.activity=activity;
		}

		
		/**
	     * Return the Fragment associated with a specified position.
	     */
		public Fragment getItem(int position) {
			
			return MyFragment.newInstance(position);
		}

	    @Override
	    public int getCount() {
	        return 2;
	    }
	        
	}

	/**
	 * Picks its layout from the "num" argument and wires its widgets to the activity's static
	 * state.
	 */
	public static class MyFragment extends Fragment{

		static MyFragment newInstance(int num) {
			if(debugLog)
			{
				Log.e("llh", "newInstance num : "+num);
			}
			
			MyFragment f = new MyFragment();

	        Bundle args = new Bundle();
	        args.putInt("num", num);
	        f.setArguments(args);

	        return f;
			
		}
		
		@Override
	    public void onCreate(Bundle savedInstanceState) {
			
	        super.onCreate(savedInstanceState);

	    }
		
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
			
			View view=null;
			
			// Without arguments the fragment builds the grid page.
			if(getArguments()==null){
				pageNum = 1;
				if(debugLog)
				{
					Log.e("llh", "getArguments : null");
				}
			}else{
				pageNum = getArguments().getInt("num");
				if(debugLog)
				{
					Log.e("llh", "mNum : "+pageNum);
				}
			}

	        if(pageNum == 0){
	        	view=inflater.inflate(R.layout.pic_filter_list, container, false);
	        	ListView folderListView=(ListView)view.findViewById(R.id.pic_filter_listView);
	        	folderListView.setAdapter(folderAdapter);
	        	
	        	folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						viewPager.setCurrentItem(1);
						titleLeftButton.setVisibility(View.VISIBLE);
						// Loads the clicked folder's paths into the grid; this relies on
						// gridAdapter having been set by the grid page's onCreateView.
						gridAdapter.setImageList(folderImages.get(folderList.get(position)));
					}
	        		
	        	});
	        }

	        if(pageNum == 1){
	        	
	        	view=inflater.inflate(R.layout.pic_filter_gridview, container, false);
	        	GridView gridView = (GridView)view.findViewById(R.id.gridView);
	    		// The static gridAdapter is rebuilt each time the grid view is created, and it
	    		// gets the shared selectedPaths so check states follow the selection.
	    		gridAdapter = new GridViewAdapter(appContext, allImages,selectedPaths,ImageManager.getInstance(appContext) );
	    		gridView.setAdapter(gridAdapter);
	    		
	    		gridAdapter.setOnItemListener(new GridViewAdapter.OnItemListener(){
	    			public void onItemChecked(final ToggleButton button,int index, final String path,boolean checked) {
	    				// At the limit the toggle is unchecked. If the path was selected it is
	    				// then deselected with no shake; for example, with 9 of 9 selected,
	    				// tapping an unselected image plays the shake on the send button.
	    				if (selectedPaths.size()>=maxSelect){
	    					button.setChecked(false);
	    					Toast.makeText(appContext, "最多可选"+maxSelect+"张图片", Toast.LENGTH_SHORT).show();
	    					if(!instance.deselectPath(path)){
	        					sendButton.startAnimation(shakeAnimation);
	        				}
	    				}else if (checked){
	    					// A path that already has a strip thumbnail is not added again.
	    					if(!instance.selectedViews.containsKey(path)){
	    						ImageView view=(ImageView)LayoutInflater.from(appContext)
	    								.inflate(R.layout.horizonta_list_item, instance.selectedLayout, false);
	    						instance.selectedLayout.addView(view);
	    						// scroll the selected strip to its end once the new thumbnail is laid out
	    						view.postDelayed(new Runnable() {				
	    							public void run() {
	    								// The offset is the strip width minus the visible width,
	    								// e.g. 900 - 720 = 180 scrolls to 180; when the strip
	    								// fits, nothing scrolls.
	    								int offset=instance.selectedLayout.getMeasuredWidth()-instance.selectedScroll.getWidth();
	    								if (offset>0){
	    									instance.selectedScroll.smoothScrollTo(offset,0);
	    								}
	    							}
	    						}, 100);
	    						
	    						instance.selectedViews.put(path, view);
	    						selectedPaths.add(path);
	    						view.setImageBitmap(instance.decodeThumbnail(path));
	    						// Clicking the thumbnail unchecks the grid toggle captured at
	    						// selection time and removes the path.
	    						view.setOnClickListener(new View.OnClickListener(){
	    							public void onClick(View v) {					
	    								button.setChecked(false);
	    								instance.deselectPath(path);
	    							}
	    						});
	    						
	    						sendNumText.setText(selectedPaths.size()+"/"+maxSelect);
	    					}		
	    				}else {
	    					// Unchecking below the limit removes the path and its thumbnail.
	    					instance.deselectPath(path);
	    				}
	    			}
	    		});
	        }

		    return view;	    
		}
		
		@Override
	    public void onActivityCreated(Bundle savedInstanceState) {
			
	        super.onActivityCreated(savedInstanceState);

	        if(pageNum == 0) {
	           
	        }

	        if(pageNum == 1) {
	           
	        }

	    }

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
		}
	}

	/**
	 * One row per entry of folderList, showing the cover image and the folder name with its image
	 * count.
	 */
	static class MyListPisAdapter extends BaseAdapter{
		
		 final PicfilterActivity activity;
		 private ViewHoledr holder = null;
		 public String currentFolder="";
	 
	 MyListPisAdapter(PicfilterActivity activity){
		 this.activity=activity;
	 }

	 public int getCount() {
	  return folderList.size();
	 }

	 public Object getItem(int item) {
	  return null;
	 }

	 public long getItemId(int id) {
	  return 0;
	 }

	 public View getView(int index, View convertView, ViewGroup parent) {
		 
		  if(convertView==null){
			  convertView = View.inflate(activity, R.layout.pic_filter_list_item, null);		  		     	     
			  holder = new ViewHoledr();
			  holder.thumb = (ImageView)convertView.findViewById(R.id.pic_filter_item_imageView);
			  holder.title=(TextView)convertView.findViewById(R.id.pic_filter_item_textView);
			  convertView.setTag(holder);
		  }else{
			  holder = (ViewHoledr)convertView.getTag();
		  }
		  
		  ImageManager imageManager=ImageManager.getInstance(appContext);
		  // The cover is the folder's first path, its newest image given the query order, loaded
		  // at 100x100 with default_avatar as the placeholder.
		  imageManager.displayImage(holder.thumb, folderImages.get(folderList.get(index)).get(0) , R.drawable.default_avatar, 100, 100);
		  
		  // folder path ends with "/": strip it, then keep the last path segment
		  currentFolder=folderList.get(index);
		  currentFolder=currentFolder.substring(0, folderList.get(index).length()-1);
		  // Example: "/sdcard/DCIM/Camera/" becomes "/sdcard/DCIM/Camera", then "Camera", and the
		  // row reads "Camera(12)" for 12 images.
		  currentFolder=currentFolder.substring(currentFolder.lastIndexOf("/")+1);
		  
		  holder.title.setText(currentFolder+"("+folderImages.get(folderList.get(index)).size()+")");

	  return convertView;
	 }

	}

	/**
	 * Holds a row's views and is stored as the row's tag, so recycled rows skip findViewById.
	 */
	static class ViewHoledr {
	    ImageView thumb;
	    TextView title;
	}

	static class ViewHoledr1 {
	}
}
