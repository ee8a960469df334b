/*
 * Image-selection screen. On creation it goes fullscreen, sizes a banner from the screen width
 * and, when online, loads a native ad into a placeholder frame. Meanwhile a background task
 * fetches a JSON list of promoted apps into static icon and link lists, which fill an exit grid.
 * Pressing back shows that exit overlay instead of leaving. A picked gallery image passes to
 * Image_Crop and then to ActivityMainEditor through onActivityResult, with request codes 9072 and
 * 1010 chaining the steps; storage permission is checked before either album action.
 */
package com.bririlor.haircuts.men.beard.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stickers.JsonFetcher;
import app.stickers.StickerClickListener;
import app.stickers.StickerGridAdapter;
import app.ui.callbacks.AppUtils;
import app.ui.callbacks.DismissClickListener;
import app.ui.callbacks.ImageAdCallback;
import app.ui.callbacks.PermissionClickListener;

import c.e.b.a.a.c_2;
import c.e.b.a.a.d_2;
import c.e.b.a.a.p;
import c.e.b.a.a.r;
import c.e.b.a.a.s;
import c.e.b.a.a.u.k;
import c.e.b.a.e.a.do2;
import c.e.b.a.e.a.eo2;
import c.e.b.a.e.a.fb;
import c.e.b.a.e.a.fm2;
import c.e.b.a.e.a.h5;
import c.e.b.a.e.a.hl2;
import c.e.b.a.e.a.ml2;
import c.e.b.a.e.a.ok2;
import c.e.b.a.e.a.rl2;
import c.e.b.a.e.a.s5;
import c.e.b.a.e.a.vk2;
import c.e.b.a.e.a.x2;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calvidor.editors.ActivityMainEditor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Select_Image extends Activity implements StickerClickListener
{
	/**
	 * Static, so the display is measured once per process and reused by later instances;
	 * setScreenResolution only measures while a value is still 0.
	 */
	public static int screenWidth = 0,screenHeight = 0;
	public ImageView bannerImage;
	public Button exitButton,backButton;
	public RelativeLayout adsLayout;
	public TextView emptyText;
	public StickerGridAdapter adsAdapter;
	public ScrollableGridView adsGrid;
	/**
	 * Banner height in pixels, set to 450/720 of the screen width in onCreate.
	 */
	public int bannerHeight;
	/**
	 * Ad currently shown in the placeholder; kept so it can be handed back when a new ad replaces
	 * it and in onDestroy.
	 */
	public k nativeAd;

	/**
	 * Builds a loader for the ad unit id in R.string.nativeads, registers a listener that swaps
	 * each loaded ad into fl_adplaceholder, applies the options built below and issues one
	 * request. Each builder step that throws RemoteException is logged, and the remaining steps
	 * still run.
	 */
	public final void loadNativeAd() {
		String admobNativeAdId = getResources().getString(R.string.nativeads);

		b.b.k.k.i.p(this, "context cannot be null");
		hl2 clientFactory = rl2.j.b;
		fb adapterCreator = new fb();
		d_2 adLoader = null;
		// With no client factory the method ends with a NullPointerException before any loader is
		// built.
		if (clientFactory == null) {
			throw null;
		}
		fm2 loaderBuilder =
				(fm2) new ml2(clientFactory, this, admobNativeAdId, adapterCreator).b(this, false);

		k.a_2 listener = new k.a_2() {
			@SuppressLint("InflateParams")
			@Override
			public void l(k unifiedNativeAd) {
				// Release the previously shown ad before replacing it.
				k previousNativeAd = nativeAd;
				if (previousNativeAd != null) {
					previousNativeAd.a();
				}

				// Stored before the view is built, so the next load and onDestroy see this ad as
				// the one to release.
				nativeAd = unifiedNativeAd;
				FrameLayout frameLayout =
						findViewById(R.id.fl_adplaceholder);
				frameLayout.setBackgroundColor(Color.WHITE);

				UnifiedNativeAdView adView;
				adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
				adView = populateUnifiedNativeAdView(unifiedNativeAd, adView);
				// Clearing first means the frame only ever holds the latest ad view.
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
			}
		};
		try {
			loaderBuilder.u6(new s5(listener));
		} catch (RemoteException e) {
			c.e.b.a.b.l.d_2.f2("Failed to add google native ad listener", e);
		}

		s.a_2 requestBuilder = new s.a_2();
		requestBuilder.a = true;
		s videoOptions = requestBuilder.a();
		c.e.b.a.a.u.d_2.a_2 optionsBuilder = new c.e.b.a.a.u.d_2.a_2();
		optionsBuilder.e = videoOptions;
		c.e.b.a.a.u.d_2 adOptions = optionsBuilder.a();

		try {
			loaderBuilder.l4(new x2(adOptions));
		} catch (RemoteException e) {
			c.e.b.a.b.l.d_2.f2("Failed to specify native ad options", e);
		}


		c_2 adListener;

		adListener = new c_2() {
			@Override
			public void t(int errorCode) {
			}
		};

		try {
			loaderBuilder.V0(new ok2(adListener));
		} catch (RemoteException e) {
			c.e.b.a.b.l.d_2.f2("Failed to set AdListener.", e);
		}

		try {
			adLoader = new d_2(this, loaderBuilder.k5());
		} catch (RemoteException e) {
			c.e.b.a.b.l.d_2.b2("Failed to build AdLoader.", e);
		}

		do2 adRequest = new do2();
		adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
		eo2 request = new eo2(adRequest);
		try {
			adLoader.b.C1(vk2.a(adLoader.a, request));
		} catch (RemoteException e) {
			c.e.b.a.b.l.d_2.b2("Failed to load ad.", e);
		}
	}

	/**
	 * Binds each asset view of the inflated layout to adView and fills it from the ad. Optional
	 * assets that come back null are hidden, and then the ad is registered with the view. Returns
	 * the same adView it was given.
	 */
	UnifiedNativeAdView populateUnifiedNativeAdView(k nativeAd, UnifiedNativeAdView adView) {
		// Set the media view.
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adView.setMediaView(mediaView);

		// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setStoreView(adView.findViewById(R.id.ad_store));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeAd.e());

		// Optional assets are hidden when they are missing.
		if (nativeAd.c() == null) {
			// Missing text assets use INVISIBLE so they keep their layout space; only the icon
			// below uses GONE and collapses.
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.c());
		}

		if (nativeAd.d() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(nativeAd.d());
		}

		// The cast assumes the ad passed in is an h5; any other type would throw
		// ClassCastException here.
		h5 nativeAdImpl = (h5) nativeAd;
		if (nativeAdImpl.c_4 == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(
					nativeAdImpl.c_4.b);
			adView.getIconView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.f() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAd.f());
		}

		if (nativeAd.h() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAd.h());
		}

		if (nativeAd.g() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAd.g().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.b() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// Register the populated view with the native ad.
		adView.setNativeAd(nativeAd);

		// Video controller of the ad.
		r vc = nativeAd.i();

		// Attach lifecycle callbacks when the ad has video content.
		if (vc.a()) {
		    vc.b(new ImageAdCallback(this));
		}

		return adView;
	}

	/**
	 * Sets up the fullscreen layout, sizes the banner and starts ad loading when online. It then
	 * wires the exit overlay buttons and either starts the promoted-apps fetch or shows the empty
	 * text when offline. Both try blocks swallow every exception, so a failure leaves the screen
	 * partly set up instead of crashing.
	 */
	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// launch fullscreen mode.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.select_image);
		// Must run before the next line, which reads AppUtils.screenWidth as set there.
		setScreenResolution();
		// For a 1080-pixel-wide screen: 1080*450 = 486000, then /720 = 675 pixels. Multiplying
		// first keeps integer division from truncating 450/720 to 0.
		bannerHeight = AppUtils.screenWidth * 450 / 720 ;
		bannerImage = (ImageView) findViewById(R.id.imgBanner);
		bannerImage.getLayoutParams().height = bannerHeight;
		bannerImage.getLayoutParams().width =AppUtils.screenWidth ;
		try
		{
			RelativeLayout stickerBanner = (RelativeLayout) findViewById(R.id.adViewarel);
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				ArrayList<String> testDevices = new ArrayList<>();
				b.b.k.k.i.f1(new p(1, -1, null, testDevices, null));

				b.b.k.k.i.v0(this, new c.e.b.a.a.x.c_2() {
				@Override
				public void a(c.e.b.a.a.x.b_2 initStatus) {

				}

			});
				Select_Image.this.loadNativeAd();
			}else {
					// Offline, the ad container is given zero height so it takes no room.
					ViewGroup.LayoutParams bannerParams = stickerBanner.getLayoutParams();
					bannerParams.height = 0;
				}
		}catch (Exception e){  }

		adsLayout = (RelativeLayout) findViewById(R.id.ads_layout);
		// The overlay starts hidden; only onBackPressed shows it.
		adsLayout.setVisibility(View.INVISIBLE);
		exitButton = (Button) findViewById(R.id.btnAdsExit);
		backButton = (Button) findViewById(R.id.btnAdsBack);
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				adsLayout.setVisibility(View.INVISIBLE);
			}
		});
		try
		{
			emptyText=(TextView)findViewById(R.id.txtData);
			
			adsLayout = (RelativeLayout) findViewById(R.id.ads_layout);
			adsLayout.setVisibility(View.INVISIBLE);
			exitButton = (Button) findViewById(R.id.btnAdsExit);
			backButton = (Button) findViewById(R.id.btnAdsBack);
			exitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
			
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					adsLayout.setVisibility(View.INVISIBLE);
				}
			});
			
			adsGrid = (ScrollableGridView) findViewById(R.id.gvAdsExit);
			
			// Online, the task fills the grid later in onPostExecute; offline, the grid is removed
			// and the no-data text is shown.
			if(AppUtils.isNetworkAvailable(getApplicationContext())){
				emptyText.setVisibility(View.GONE);
			AdsLoadTask adsLoadTask = new AdsLoadTask();
			adsLoadTask.execute();
			}else{
				adsGrid.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}

		}
		catch (Exception e) {
		}

	}

	/**
	 * Measures the default display into the static fields only while they are 0, then always
	 * copies them into AppUtils. Later calls and later instances therefore reuse the first
	 * measurement.
	 */
	void setScreenResolution() {
		if (screenWidth == 0) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			screenWidth = displaymetrics.widthPixels;
		}
		AppUtils.screenWidth = screenWidth;

		if (screenHeight == 0) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			screenHeight = displaymetrics.heightPixels;
		}
		AppUtils.screenHeight = screenHeight;
	}

	/**
	 * Only the first result is checked, and the request code is not. When that result is a denial,
	 * a fullscreen write_policy dialog opens with btnMain1 bound to DismissClickListener and
	 * btnMain2 to PermissionClickListener. An empty results array, as from an interrupted request,
	 * shows nothing.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String[] permission, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permission, grantResults);
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

			Dialog dialogAbout = new Dialog(Select_Image.this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialogAbout.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogAbout.setContentView(R.layout.write_policy);
			dialogAbout.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// Touching outside does not close the dialog, so the user must pick one of its two
			// buttons.
			dialogAbout.setCanceledOnTouchOutside(false);

			Button mainmenu1 = (Button) dialogAbout.findViewById(R.id.btnMain1);

			Button mainmenu2 = (Button) dialogAbout.findViewById(R.id.btnMain2);

			mainmenu1.setOnClickListener(new DismissClickListener(this,
					dialogAbout));

			mainmenu2.setOnClickListener(new PermissionClickListener(this,
					dialogAbout));

			dialogAbout.show();

		}

		return;

	}

	/**
	 * Below API 23 it returns true at once, since storage permission is granted at install there.
	 * Otherwise it returns true if WRITE_EXTERNAL_STORAGE is granted. If not, it starts a request
	 * with code 1 and returns false, so the caller's action runs only on a later tap after the
	 * user allows it.
	 */
	@SuppressLint("NewApi")
	public boolean hasStoragePermission() {
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

				return true;
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						1);
				return false;
			}
		} else
			return true;
	}

	/**
	 * Chains the gallery pick (9072) to Image_Crop, then passes the crop result (1010) with its
	 * imagePath to ActivityMainEditor.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 9072 result passes here only with non-null data, while 1010 and 1018 pass even when
		// data is null. For 1010 a null data then throws inside the try below and is swallowed, so
		// nothing starts.
		if (data != null || requestCode == 1010 || requestCode == 1018) {
			if (requestCode == 9072) {
				Uri selectedImageUri = data.getData();
				
				if(selectedImageUri !=null)
				{
					String filePath = b.b.k.k.i.pickedFilePath(
							selectedImageUri,
							Select_Image.this);
					// A URI that yields no file path skips the crop step without any message.
					if(filePath !=null)
					{
						Intent i = new Intent(Select_Image.this,
								Image_Crop.class);
						i.putExtra("imagePath", filePath);
						startActivityForResult(i, 1010);
					}
					
				}
			}
			if (requestCode == 1010) {
				
				Intent i;
				try
				{
				
					Bundle extra = data.getExtras();
					if (extra != null) {
						   String _path=extra.getString("imagePath");
						   // An empty path is ignored. A missing imagePath key leaves _path null,
						   // so equals throws and the catch swallows it, and the editor is not
						   // opened.
						   if(!_path.equals("")){
						    
						        i = new Intent(Select_Image.this, ActivityMainEditor.class);
								i.putExtra("imagePath", _path);
								startActivity(i);
								
						   }
						}
					
				}
				catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Back never finishes the activity here; it only shows the exit overlay, whose exit button
	 * finishes and whose back button hides it again.
	 */
	@Override
	public void onBackPressed() {
		adsLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Fetches the promoted-apps JSON on a background thread, then builds the grid adapter on the
	 * UI thread. As an inner class it reads adsGrid and the enclosing activity directly.
	 */
	public class AdsLoadTask extends AsyncTask<String, String, String> {
		 
		public JSONArray applications = null;
		
        @Override
        protected void onPreExecute() {}
 
        @Override
        protected String doInBackground(String... args) {
        	try
        	{
        		JsonFetcher jParser = new JsonFetcher();
    			JSONObject jsonObject = jParser
    					.fetchJson(Albums1.decode("OWL+muWbk+XvZcTAdUx3inIbzclqMXPTMIAtGUUaZ66ulDq5XZbq0w==")
    							+ "json_ads/ads_txt2.json");
    			
    			// Both static lists are replaced before parsing, so a null response leaves them
    			// empty rather than holding an earlier run's entries.
    			c.e.b.a.b.l.d_2.feedIcons=new ArrayList<String>();
    			c.e.b.a.b.l.d_2.feedLinks=new ArrayList<String>();
    			if (jsonObject != null) {
    				applications = jsonObject.getJSONArray("Applications");
    				for (int i = 0; i < applications.length(); i++) {
    					JSONObject application = applications.getJSONObject(i);
    					// Each entry adds its Icon and then its Package, so the lists line up by
    					// index. The exception is an entry missing Package: parsing stops after
    					// its Icon was already added.
    					c.e.b.a.b.l.d_2.feedIcons.add(application.getString("Icon"));
    					c.e.b.a.b.l.d_2.feedLinks.add(application.getString("Package"));
    				}
    			}
        	}
    		catch (JSONException e) {
    			e.printStackTrace();
    		}
             
             // The result is not used; onPostExecute reads the static lists instead.
             return null;
        }

        @Override
        protected void onPostExecute(String jsonData) {
        	try {
				
				// Only the icons go to the adapter, with this activity passed as the
				// StickerClickListener.
				adsAdapter = new StickerGridAdapter(Select_Image.this, R.layout.ads_exit, c.e.b.a.b.l.d_2.feedIcons,Select_Image.this);
				adsGrid.setAdapter(adsAdapter);
			}
        	catch (Exception e) {
			}
        }
	}
	
	/**
	 * Hands the last shown ad, if any, to the same call used when an ad is replaced, before the
	 * activity is torn down.
	 */
	@Override
	public void onDestroy() {
		k nativeAad = nativeAd;
		if (nativeAad != null) {
			nativeAad.a();
		}
		super.onDestroy();
	}

	/**
	 * Click handler for the two album views. imgDualFrames opens an image chooser whose result
	 * arrives as 9072 in onActivityResult, and saveAlbum opens Albums1. Both wait for storage
	 * permission: a denied or pending check does nothing now.
	 */
	public void  openAlbum(View v){
		switch (v.getId()) {
		case R.id.imgDualFrames:
			try
			{
			// Any exception from the permission check or the chooser is swallowed, so the tap then
			// has no effect.
			if (hasStoragePermission() == true) {
				Intent i = new Intent();
				i.setType("image/*");
				i.setAction(Intent.ACTION_PICK);
				startActivityForResult(
						Intent.createChooser(i, "Select Picture"), 9072);
			}
			}
			catch (Exception e) {
			}
			break;
		case R.id.saveAlbum:
			if (hasStoragePermission() == true) {
				Intent albums = new Intent(getApplicationContext(),Albums1.class);
				startActivity(albums);
			}
			break;
		default:
			break;
		}
	}
}
