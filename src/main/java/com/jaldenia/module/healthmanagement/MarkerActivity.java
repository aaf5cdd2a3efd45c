/*
 * Shows a 2D map with one draggable marker at the location stored in HealthDataStore, drawn with
 * custom info-window layouts. onCreate forwards the saved state to the MapView and then calls
 * init. init gets the map, starts a zoom animation and registers this activity as the load,
 * marker-click, info-window-click and info-window-adapter handler before adding the marker. The
 * MapView receives the activity's resume, pause, save-state and destroy calls. Tapping the map,
 * the marker, the info window or the window's title hides the info window. Once the map has
 * loaded, the camera is moved to the stored location.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.data.HealthDataStore;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

@InjectView(R.layout.marker_activity)
public class MarkerActivity extends BaseControl implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener,
AMap.OnMarkerClickListener {
   @InjectView(R.id.map)
   private MapView mapView;

   private AMap aMap;

   /**
    * Read at construction time, so the location must already be in HealthDataStore before this
    * activity is created.
    */
   private LatLng latLng = HealthDataStore.getInstance().getLocation();
   /**
    * Set by addMarkersToMap and used by the map-click and title-click handlers, which hide its
    * info window.
    */
   Marker marker2;

   /**
    * 在地图上添加marker
    */
   private void addMarkersToMap() {
      // An anchor of (0.5, 0.5) centres the icon on the position, not on its bottom edge.
      MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img540))).draggable(true).period(50);
      marker2 = aMap.addMarker(markerOptions);
      // Opens the info window at once, which makes the map call back into getInfoWindow and
      // render.
      marker2.showInfoWindow();
   }

   private void init() {
      // The map is fetched only when the MapView was injected; setUpMap runs only while aMap was
      // still null.
      if (aMap == null) {
         if (mapView != null) {
            aMap = mapView.getMap();
            // onMapLoaded later replaces this zoom with a bounds-based camera move.
            CameraUpdate cu = CameraUpdateFactory.zoomTo(17000f);
            aMap.animateCamera(cu, null);
         }
         setUpMap();
      }
      // Registered on every init call, outside the null check.
      aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
         @Override
         public void onMapClick(LatLng point) {
            marker2.hideInfoWindow();
         }
      });

   }

   private void setUpMap() {
      aMap.setOnMapLoadedListener(this);
      aMap.setOnMarkerClickListener(this);
      aMap.setOnInfoWindowClickListener(this);
      aMap.setInfoWindowAdapter(this);

      addMarkersToMap();// 往地图上添加marker

   }

   /**
    * Both adapter methods inflate their own layout and fill it through render.
    */
   @Override
   public View getInfoContents(Marker marker) {
      View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
      render(marker, infoContent);
      return infoContent;
   }

   @Override
   public View getInfoWindow(Marker marker) {
      View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
      render(marker, infoWindow);
      return infoWindow;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The saved state is passed to the MapView before init calls getMap on it.
      if (mapView != null) {
         mapView.onCreate(savedInstanceState);
      }
      init();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (mapView != null) {
         mapView.onDestroy();
      }
   }

   @Override
   public void onInfoWindowClick(Marker marker) {
      marker.hideInfoWindow();
   }

   @Override
   protected void onInitEvent() {

   }

   @Override
   protected void onInitUI() {

   }

   @Override
   public void onMapLoaded() {
      if (aMap != null) {
         // The bounds contain a single point, so the camera centres on the stored location, with
         // 150 pixels of padding.
         LatLngBounds bounds = new LatLngBounds.Builder().include(latLng).build();
         aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
      }
   }

   @Override
   public boolean onMarkerClick(Marker marker) {
      marker.hideInfoWindow();
      // Returning false leaves the map's default marker-click handling in place after the window
      // is hidden.
      return false;
   }

   @Override
   protected void onPause() {
      super.onPause();
      if (mapView != null) {
         mapView.onPause();
      }
   }

   @Override
   protected void onRequest() {

   }

   @Override
   protected void onResume() {
      super.onResume();
      if (mapView != null) {
         mapView.onResume();
      }
   }

   @Override
   protected void onSaveInstanceState(Bundle savedInstanceState) {
      super.onSaveInstanceState(savedInstanceState);
      if (mapView != null) {
         mapView.onSaveInstanceState(savedInstanceState);
      }
   }

   @Override
   public void refreshUI() {

   }

   /**
    * Fills the title and snippet views from the marker, drawn in green at 15 and 20 text size. A
    * null title or snippet clears the matching view.
    */
   public void render(Marker marker, View view) {

      String title = marker.getTitle();
      TextView titleUi = ((TextView) view.findViewById(R.id.title_name));
      if (title != null) {
         SpannableString titleText = new SpannableString(title);
         // The span runs from 0 to the full length, so the whole string is coloured.
         titleText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, titleText.length(), 0);
         titleUi.setTextSize(15);
         titleUi.setText(titleText);
         titleUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Hides marker2 rather than the rendered marker; the two are the same here because
               // only one marker is added.
               marker2.hideInfoWindow();
            }
         });
      } else {
         titleUi.setText("");
      }
      String snippet = marker.getSnippet();
      TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
      if (snippet != null) {
         SpannableString snippetText = new SpannableString(snippet);
         snippetText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, snippetText.length(), 0);
         snippetUi.setTextSize(20);
         snippetUi.setText(snippetText);
      } else {
         snippetUi.setText("");
      }
   }

}
