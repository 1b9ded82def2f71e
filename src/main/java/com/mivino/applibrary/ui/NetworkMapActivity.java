/*
 * Draws the access point mesh as a map of nodes placed in fixed slots. Each refresh clears the
 * node layer and takes a shallow copy of the model's access point map. The model orders that copy,
 * and the node count picks one of six hand-built layouts. Each node gets an icon, a name and, if
 * it is alive, a client count. A new MapView is then stacked under the node layer. onResume draws
 * once and redraws on every DeviceListChangedEvent until onPause unsubscribes. Each icon carries
 * its AccessPointDevice as view tag, which onClick reads to open that node's detail action.
 */
package com.mivino.applibrary.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.api.entities.topology.StaDevice;
import com.mivino.applibrary.api.events.DeviceListChangedEvent;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity passes itself as BaseActivity's type parameter and acts as touch listener for the
 * zoomable layout. Every node icon built in refreshUi registers this activity as its click
 * listener, so each icon tap reaches the onClick override below. The activity owns one RxJava
 * subscription, which exists only while it is resumed.
 */
public class NetworkMapActivity extends BaseActivity<NetworkMapActivity> implements View.OnTouchListener {

    /**
     * Static, so every instance of this activity draws ids from one counter. It starts at 1, so
     * the first id handed out by generateViewId is 1. Ids are only needed as anchors for the
     * RelativeLayout BELOW and ABOVE rules set in refreshUi.
     */
    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);
    /**
     * Layer that holds every node icon and text. refreshUi empties it at its start and brings it
     * in front of the new MapView at its end, so the nodes draw over the map.
     */
    private RelativeLayout relativeContainer;
    /**
     * Zoomable layout from the content view. This activity only attaches itself as its touch
     * listener; all zoom behaviour sits in that class.
     */
    private ZoomableRelativeLayout hello;

    /**
     * Frame that receives a new full-size MapView on each refresh. Earlier MapView children are
     * removed from it first.
     */
    private FrameLayout container;

    /**
     * Measured width of relativeContainer in pixels, written by the global layout listener set in
     * onCreate. It stays 0 until the first layout pass has run.
     */
    private float width =0;
    /**
     * Measured height of relativeContainer, filled in by the same listener as width. It is also 0
     * until layout.
     */
    private float height=0;
    /**
     * Bus subscription created in onResume and released and nulled in onPause, so it is non-null
     * only while the activity is resumed.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before the findViewById lookups below, since each lookup
        // searches the inflated activity_network_map hierarchy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_map);
        hello=(ZoomableRelativeLayout)findViewById(R.id.hello);
        container=(FrameLayout)findViewById(R.id.container);
        relativeContainer=(RelativeLayout) findViewById(R.id.relativeContainer);

        // Measured sizes are still 0 in onCreate because no layout pass has run yet. A global
        // layout listener reads them only after layout has completed.
        ViewTreeObserver vto = container.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                // Both sizes are read from relativeContainer, the node layer, even though the
                // listener was registered through container's observer.
                width = relativeContainer.getMeasuredWidth();
                height = relativeContainer.getMeasuredHeight();
                // Ensure you call it only once :
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // removeOnGlobalLayoutListener only exists from Jelly Bean on. On older
                    // devices the listener stays registered and overwrites width and height on
                    // every later layout pass.
                    relativeContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
         // Only hello gets this touch listener. Its handler calls init on each event.
         hello.setOnTouchListener(this);

    }


    /**
     * Hands the activity to hello.init on every touch event, not only on the first one. Returning
     * false leaves the event unconsumed, so the view's own touch handling still receives it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        hello.init(this);
        return false;
    }
    /**
     * Redraws at once and then listens for device list changes. Changes that happen while the
     * activity is paused are not observed, so the first refreshUi brings the screen up to date
     * before any event arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refreshUi();
        // Events are moved to the main thread because refreshUi changes views. An exception or
        // error is swapped for an empty stream, which completes the subscription. After such an
        // error no more events arrive until the next onResume subscribes again.
        // onBackpressureLatest keeps only the newest pending event when events come faster than
        // they are handled.
        subscription = getModel().getBus().
                toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {

                        // Other event types on the shared bus pass through without effect. Each
                        // matching event rebuilds the whole map, not only the changed node.
                        if (event instanceof DeviceListChangedEvent) {
                            refreshUi();
                        }

                    }
                });
    }

    /**
     * Unsubscribing before super.onPause stops refreshUi from running while the activity is not in
     * the foreground. Nulling the field makes a second onPause a no-op. The next onResume then
     * builds a fresh subscription.
     */
    @Override
    protected void onPause() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first for every clicked view.
        super.onClick(v);

        // Precondition: every ImageView that uses this listener must carry an AccessPointDevice
        // tag, because the cast is unchecked. In refreshUi every node icon gets its device as tag
        // before it receives the listener. The device is passed to the model's action model, and
        // onAction runs the resulting node detail action.
        if(v instanceof ImageView) {
            onAction(getModel().actionModel.getNodeDetailActivityAction((AccessPointDevice) v.getTag()));
        }
    }

    /**
     * Looks up the framework dimension named status_bar_height by name at run time. getIdentifier
     * returns 0 when no such resource exists, so the method then returns 0. Otherwise it returns
     * the size in whole pixels for the current display.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
  /**
   * Builds the bracketed client count line shown under a live node. 0 uses connected_device0,
   * values above 1 use connected_device, and everything else, including 1 and any negative number,
   * keeps connected_device_single. Example: 3 clients gives "(3 " plus the connected_device string
   * plus ")".
   */
  private String getNumberOfClientsText(int clients){
      String text = getString(R.string.connected_device_single);
      if (clients == 0) {
          text=getString(R.string.connected_device0);
      } else if (clients > 1){
          text=getString(R.string.connected_device);
      }

      return "(" + clients + " " + text   +")" ;
  }

    /**
     * Rebuilds the whole map from the model on the main thread. It empties the node layer and
     * takes a shallow copy of the access point map. It then lays out nodes by count and finally
     * adds a new MapView behind the nodes. The node count chooses the layout: 1 centred, 2 top and
     * bottom, 3 a triangle, 4 a diamond, 5 top, sides and two bottom corners, and 6 or more a
     * six-slot ring.
     */
    private void refreshUi() {

        int statusBarHeight = getStatusBarHeight(); // status bar height
        // Every refresh starts from an empty node layer, so the views added below never stack on
        // top of the previous drawing.
        relativeContainer.removeAllViews();

        relativeContainer.invalidate();
        // Drops the MapView that the previous refresh added to container, so each redraw adds its
        // own MapView afresh. The scan is skipped when container has at most one child.
        if(this.container.getChildCount()>1){
        for(int i=0; i<this.container.getChildCount(); i++){
            if( this.container.getChildAt(i) instanceof MapView ){
                this.container.removeViewAt(i);
                this.container.invalidate();
            }
          }
        }

        // HashMap.clone gives a shallow copy: the map itself is new, but the AccessPointDevice
        // objects are shared with the model. Later changes to the model's map do not alter the set
        // of devices used during this pass.
        final HashMap<String, AccessPointDevice> apMap = (HashMap<String, AccessPointDevice>) getModel().getApMap().clone();

        synchronized (apMap) {
            if (apMap == null) {
                return;
            }
            Collection<AccessPointDevice> apDeviceSet = apMap.values();

            if (apDeviceSet == null) {
                return;
            }
            // The order the model returns decides the slots. Element 0 always takes the top slot,
            // or the centre slot when it is alone, and later elements fill the side and bottom
            // slots case by case below.
            final List<AccessPointDevice> orderedApListByGatewayAp = getModel().getOrderedSetByGatewayAp(apDeviceSet);


            synchronized (orderedApListByGatewayAp) {

                // With an empty list no node is drawn, but execution still reaches the code after
                // this block, so a MapView is added all the same.
                if (orderedApListByGatewayAp!=null && orderedApListByGatewayAp.size() >0){
                    int nodeCount = orderedApListByGatewayAp.size();


                    // Each case hard-codes its slots. Counts 1 to 5 have their own layouts. The
                    // default branch is reached only for 6 or more, since 0 never gets here. It
                    // reads indices 0 to 5, so nodes beyond the sixth are not shown.
                    switch (nodeCount){
                        case 1:
                            // Single node: one icon centred in the node layer, with its name and
                            // client count stacked below it.
                            ImageView  one = new ImageView(this);
                            AccessPointDevice ap1 = orderedApListByGatewayAp.get(0);

                            // The tag is what onClick reads to find which access point was tapped.
                            one.setTag(ap1);

                            // The id makes the icon an anchor for the name's BELOW rule. Views
                            // that no other view anchors to, such as the client count lines, are
                            // left without ids.
                            one.setId(generateViewId());
                            RelativeLayout.LayoutParams oneLayLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            oneLayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                            one.setLayoutParams(oneLayLayoutParams);
                            // Icon choice, repeated for every slot: a node that is not alive is
                            // always grey_node. A live node picks one of four green icons by two
                            // flags. The gateway flag adds _gw and the phone-connected flag adds
                            // _mobile. Example: alive, gateway and isMyClientConnected false gives
                            // green_node_gw. Alive, not gateway and connected gives
                            // green_node_mobile.
                            if(ap1.isAlive()){
                                if(ap1.isGatewayAp()&& ap1.isMyClientConnected()){
                                    one.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap1.isGatewayAp() && !ap1.isMyClientConnected()){
                                    one.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap1.isGatewayAp() && ap1.isMyClientConnected()){
                                    one.setImageResource(R.drawable.green_node_mobile);
                                }else{
                                    one.setImageResource(R.drawable.green_node);
                                }

                            }else{
                                one.setImageResource(R.drawable.grey_node);
                            }
                            // Icons are added before their texts, so each text, added later, draws
                            // above any icon it overlaps.
                            relativeContainer.addView(one);
                            one.setOnClickListener(this);

                            // The name goes under the icon, centred horizontally. It needs an id
                            // because the client count anchors below it.
                            TextView textOne = new TextView(this);

                            textOne.setText(ap1.getName());

                            textOne.setId(generateViewId());

                            RelativeLayout.LayoutParams textOneLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textOneLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textOneLayoutParams.addRule(RelativeLayout.BELOW, one.getId());

                            textOne.setLayoutParams(textOneLayoutParams);
                            textOne.bringToFront();

                            relativeContainer.addView(textOne);

                            // Only live nodes show a client count. A node that is not alive shows
                            // the grey icon and its name and nothing else.
                            if(ap1.isAlive()){
                                TextView textNumberOfClients1= new TextView(this);
                               // Counts the clients in the model's client map that are attached to
                               // this node and still online. Any failure during the count gives 0.
                               int staOneCount1= retrieveStaCountFromClientMap(ap1);
                                textNumberOfClients1.setText(getNumberOfClientsText(staOneCount1));
                                RelativeLayout.LayoutParams text1LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                text1LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                                text1LayoutParams.addRule(RelativeLayout.BELOW, textOne.getId());

                                textNumberOfClients1.setLayoutParams(text1LayoutParams);
                                textNumberOfClients1.bringToFront();
                                relativeContainer.addView(textNumberOfClients1);

                            }

                            break;

                        // Two nodes: element 0 at the top centre, built top-down (icon, name,
                        // count). Element 1 at the bottom centre, built bottom-up (count, name,
                        // icon).
                        case 2:
                            AccessPointDevice ap21 = orderedApListByGatewayAp.get(0);
                            ImageView two = new ImageView(this);
                            two.setId(generateViewId());

                            two.setTag(ap21);

                            RelativeLayout.LayoutParams twoLayLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The icon is pinned to the top edge and centred horizontally. Its
                            // name and count hang below it.
                            twoLayLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            twoLayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                            two.setLayoutParams(twoLayLayoutParams);
                            if(ap21.isAlive()){
                                if(ap21.isGatewayAp()&& ap21.isMyClientConnected()){
                                    two.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap21.isGatewayAp() && !ap21.isMyClientConnected()){
                                    two.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap21.isGatewayAp() && ap21.isMyClientConnected()){
                                    two.setImageResource(R.drawable.green_node_mobile);
                                }else{
                                    two.setImageResource(R.drawable.green_node);
                                }
                            }
                            else{
                                two.setImageResource(R.drawable.grey_node);
                            }

                            two.bringToFront();
                            two.setOnClickListener(this);
                            relativeContainer.addView(two);

                            TextView textTwo1 = new TextView(this);

                            textTwo1.setText(ap21.getName());

                            textTwo1.setId(generateViewId());

                            RelativeLayout.LayoutParams textTwo1LayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textTwo1LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textTwo1LayoutParams.addRule(RelativeLayout.BELOW, two.getId());

                            textTwo1.setLayoutParams(textTwo1LayoutParams);
                            textTwo1.bringToFront();

                            relativeContainer.addView(textTwo1);
                            // As in every top or side slot, the count line is only created for a
                            // live node, so a dead node's stack ends at its name.
                            if(ap21.isAlive()){
                                TextView textTwo1number_of_clients = new TextView(this);
                                int countsta12= retrieveStaCountFromClientMap(ap21);
                                textTwo1number_of_clients.setText(getNumberOfClientsText(countsta12));
                                RelativeLayout.LayoutParams textTwo1numberLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                textTwo1numberLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                textTwo1numberLayoutParams.addRule(RelativeLayout.BELOW, textTwo1.getId());
                                textTwo1number_of_clients.setLayoutParams(textTwo1numberLayoutParams);
                                textTwo1number_of_clients.bringToFront();
                                relativeContainer.addView(textTwo1number_of_clients);
                            }

                            // Bottom slots are built bottom-up. The count text is pinned to the
                            // bottom edge, the name sits ABOVE it and the icon sits ABOVE the
                            // name. The anchors must therefore exist, with ids, before the views
                            // that point at them.
                            AccessPointDevice ap22 = orderedApListByGatewayAp.get(1);
                            TextView textTwo2= new TextView(this);

                            textTwo2.setId(generateViewId());
                            // The count is worked out even for a node that is not alive. Here the
                            // count view always exists, because the name and icon are stacked on
                            // it.
                            int countsta21= retrieveStaCountFromClientMap(ap22);
                            textTwo2.setText(getNumberOfClientsText(countsta21));

                            RelativeLayout.LayoutParams text2RlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text2RlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            text2RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            textTwo2.setLayoutParams(text2RlLayoutParams);
                            textTwo2.bringToFront();
                            relativeContainer.addView(textTwo2);
                            // INVISIBLE rather than GONE: the hidden count keeps its measured
                            // space, so the name and icon above stay at the same height for dead
                            // and live nodes.
                            if(ap22.isAlive()){
                                textTwo2.setVisibility(View.VISIBLE);
                            }else{
                                textTwo2.setVisibility(View.INVISIBLE);
                            }


                            // The name is anchored ABOVE the count text and has its own id,
                            // because the icon anchors above it in turn.
                            TextView textTwo2Device= new TextView(this);

                            textTwo2Device.setId(generateViewId());

                            textTwo2Device.setText(ap22.getName());

                            RelativeLayout.LayoutParams text2NameRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text2NameRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            text2NameRlLayoutParams.addRule(RelativeLayout.ABOVE, textTwo2.getId());
                            textTwo2Device.setLayoutParams(text2NameRlLayoutParams);
                            textTwo2Device.bringToFront();
                            relativeContainer.addView(textTwo2Device);

                            // Second node's icon sits above its name. It carries ap22 as tag, like
                            // every icon, for onClick.
                            ImageView three= new ImageView(this);
                            three.setId(generateViewId());

                            three.setTag(ap22);

                            RelativeLayout.LayoutParams threeRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            threeRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            threeRlLayoutParams.addRule(RelativeLayout.ABOVE, textTwo2Device.getId());

                            three.setLayoutParams(threeRlLayoutParams);

                            if(ap22.isAlive()){
                                if(ap22.isGatewayAp()&& ap22.isMyClientConnected()){
                                    three.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap22.isGatewayAp() && !ap22.isMyClientConnected()){
                                    three.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap22.isGatewayAp() && ap22.isMyClientConnected()){
                                    three.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    three.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                three.setImageResource(R.drawable.grey_node);
                            }

                            three.bringToFront();
                            three.setOnClickListener(this);

                            relativeContainer.addView(three);

                            break;

                        // Three nodes: element 0 at the top centre, built top-down. Element 1 in
                        // the bottom-left corner and element 2 in the bottom-right corner, each
                        // built bottom-up from a count line pinned to the bottom edge.
                        case 3:
                            ImageView four = new ImageView(this);
                            AccessPointDevice ap31 = orderedApListByGatewayAp.get(0);
                            four.setTag(ap31);
                            four.setId(generateViewId());
                            RelativeLayout.LayoutParams fourLayLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            fourLayLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            // Same top-centre slot used by every layout with two or more nodes.
                            fourLayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            four.setLayoutParams(fourLayLayoutParams);
                            if(ap31.isAlive()){
                                if(ap31.isGatewayAp()&& ap31.isMyClientConnected()){
                                    four.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap31.isGatewayAp() && !ap31.isMyClientConnected()){
                                    four.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap31.isGatewayAp() && ap31.isMyClientConnected()){
                                    four.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    four.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                four.setImageResource(R.drawable.grey_node);
                            }

                            four.bringToFront();
                            four.setOnClickListener(this);
                            relativeContainer.addView(four);

                            TextView textFour = new TextView(this);

                            textFour.setText(ap31.getName());

                            textFour.setId(generateViewId());

                            RelativeLayout.LayoutParams textFourLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textFourLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textFourLayoutParams.addRule(RelativeLayout.BELOW, four.getId());

                            textFour.setLayoutParams(textFourLayoutParams);
                            textFour.bringToFront();

                            relativeContainer.addView(textFour);
                            // Client count for the top node, placed under its name and shown only
                            // when the node is alive.
                            if(ap31.isAlive()){
                                TextView textTwo1number_of_clients = new TextView(this);
                                int countsta31= retrieveStaCountFromClientMap(ap31);
                                textTwo1number_of_clients.setText(getNumberOfClientsText(countsta31));
                                RelativeLayout.LayoutParams text4NumberLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                text4NumberLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                text4NumberLayoutParams.addRule(RelativeLayout.BELOW, textFour.getId());
                                textTwo1number_of_clients.setLayoutParams(text4NumberLayoutParams);
                                textTwo1number_of_clients.bringToFront();
                                relativeContainer.addView(textTwo1number_of_clients);
                            }

                            // Bottom-left slot for element 1. The count text is aligned to the
                            // left and bottom edges, and the name and icon stack above it on the
                            // left edge.
                            AccessPointDevice ap32 = orderedApListByGatewayAp.get(1);
                            TextView textFive= new TextView(this);
                            textFive.setId(generateViewId());

                            int countsta32= retrieveStaCountFromClientMap(ap32);
                            int staCount3=retrieveStaDeviceCount(ap32.getDeviceList());
                            textFive.setText(getNumberOfClientsText(countsta32));
                            RelativeLayout.LayoutParams text5RlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // ALIGN_PARENT_LEFT plus ALIGN_PARENT_BOTTOM puts the count in the
                            // lower-left corner. The views stacked above it repeat
                            // ALIGN_PARENT_LEFT so that the column stays on the left edge.
                            text5RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            text5RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            textFive.setLayoutParams(text5RlLayoutParams);
                            textFive.bringToFront();
                            relativeContainer.addView(textFive);

                            // Same spacing rule as in the two-node layout: the count is hidden
                            // with INVISIBLE so that it keeps its space under a dead node.
                            if(ap32.isAlive()){
                                textFive.setVisibility(View.VISIBLE);
                            }else{
                                textFive.setVisibility(View.INVISIBLE);
                            }

                            TextView textFive3Device = new TextView(this);
                            textFive3Device.setId(generateViewId());
                            textFive3Device.setText(ap32.getName());
                            RelativeLayout.LayoutParams text5DeviceRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text5DeviceRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            text5DeviceRlLayoutParams.addRule(RelativeLayout.ABOVE, textFive.getId());
                            textFive3Device.setLayoutParams(text5DeviceRlLayoutParams);
                            textFive3Device.bringToFront();
                            relativeContainer.addView(textFive3Device);

                            // Icon for element 1, at the top of the bottom-left column, above its
                            // name.
                            ImageView six= new ImageView(this);
                            six.setTag(ap32);
                            six.setId(generateViewId());
                            RelativeLayout.LayoutParams sixRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            sixRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            sixRlLayoutParams.addRule(RelativeLayout.ABOVE, textFive3Device.getId());
                            six.setLayoutParams(sixRlLayoutParams);

                            if(ap32.isAlive()){
                                if(ap32.isGatewayAp()&& ap32.isMyClientConnected()){
                                    six.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap32.isGatewayAp() && !ap32.isMyClientConnected()){
                                    six.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap32.isGatewayAp() && ap32.isMyClientConnected()){
                                    six.setImageResource(R.drawable.green_node_mobile);
                                }else{
                                    six.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                six.setImageResource(R.drawable.grey_node);
                            }

                            six.bringToFront();
                            relativeContainer.addView(six);
                            six.setOnClickListener(this);

                            // Bottom-right slot for element 2, a mirror of the bottom-left column
                            // built with ALIGN_PARENT_RIGHT.
                            AccessPointDevice ap33 = orderedApListByGatewayAp.get(2);

                            TextView textSeven = new TextView(this);
                            textSeven.setId(generateViewId());

                            int countsta33= retrieveStaCountFromClientMap(ap33);
                            textSeven.setText(getNumberOfClientsText(countsta33));
                            RelativeLayout.LayoutParams text6RlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Lower-right corner for the count. The name and icon above it also
                            // align right.
                            text6RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            text6RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            textSeven.setLayoutParams(text6RlLayoutParams);
                            textSeven.bringToFront();
                            relativeContainer.addView(textSeven);

                            if(ap33.isAlive()){
                                textSeven.setVisibility(View.VISIBLE);
                            }else{
                                textSeven.setVisibility(View.INVISIBLE);
                            }


                            TextView textFive6Device= new TextView(this);


                            textFive6Device.setId(generateViewId());

                            textFive6Device.setText(ap33.getName());

                            RelativeLayout.LayoutParams text6NameRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text6NameRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            text6NameRlLayoutParams.addRule(RelativeLayout.ABOVE, textSeven.getId());
                            textFive6Device.setLayoutParams(text6NameRlLayoutParams);
                            textFive6Device.bringToFront();
                            relativeContainer.addView(textFive6Device);

                            // Icon for element 2, topping the bottom-right column. The ABOVE rule
                            // ties it to the name rather than to a fixed position.
                            ImageView seven= new ImageView(this);
                            seven.setId(generateViewId());
                            seven.setTag(ap33);
                            RelativeLayout.LayoutParams sevenRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                            sevenRlLayoutParams.addRule(RelativeLayout.ABOVE, textFive6Device.getId());
                            sevenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            seven.setLayoutParams(sevenRlLayoutParams);

                            if(ap33.isAlive()){
                                if(ap33.isGatewayAp()&& ap33.isMyClientConnected()){
                                    seven.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap33.isGatewayAp() && !ap33.isMyClientConnected()){
                                    seven.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap33.isGatewayAp() && ap33.isMyClientConnected()){
                                    seven.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    seven.setImageResource(R.drawable.green_node);
                                }

                            }else {
                                seven.setImageResource(R.drawable.grey_node);

                            }


                            seven.bringToFront();
                            relativeContainer.addView(seven);
                            seven.setOnClickListener(this);

                            break;


                        // Four nodes in a diamond. Element 0 at the top centre, elements 1 and 2
                        // at the left and right edges centred vertically, and element 3 at the
                        // bottom centre built bottom-up.
                        case 4:
                            ImageView eight= new ImageView(this);
                            AccessPointDevice ap41 = orderedApListByGatewayAp.get(0);

                            eight.setTag(ap41);
                            eight.setId(generateViewId());

                            RelativeLayout.LayoutParams eightRLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            eightRLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            eightRLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                            eight.setLayoutParams(eightRLayoutParams);

                            if(ap41.isAlive()){
                                if(ap41.isGatewayAp()&& ap41.isMyClientConnected()){
                                    eight.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap41.isGatewayAp() && !ap41.isMyClientConnected()){
                                    eight.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap41.isGatewayAp() && ap41.isMyClientConnected()){
                                    eight.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    eight.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                eight.setImageResource(R.drawable.grey_node);
                            }

                            eight.bringToFront();
                            eight.setOnClickListener(this);
                            relativeContainer.addView(eight);

                            TextView textEight = new TextView(this);

                            textEight.setText(ap41.getName());

                            textEight.setId(generateViewId());

                            RelativeLayout.LayoutParams text8RLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text8RLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            text8RLayoutParams.addRule(RelativeLayout.BELOW, eight.getId());

                            textEight.setLayoutParams(text8RLayoutParams);
                            textEight.bringToFront();

                            relativeContainer.addView(textEight);

                            // Top node's client count, present only when it is alive, like every
                            // top and side slot.
                            if(ap41.isAlive()){
                                TextView text8number_of_clients = new TextView(this);
                                int countsta43= retrieveStaCountFromClientMap(ap41);
                                text8number_of_clients.setText(getNumberOfClientsText(countsta43));
                                RelativeLayout.LayoutParams text8numberLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                text8numberLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                text8numberLayoutParams.addRule(RelativeLayout.BELOW, textEight.getId());
                                text8number_of_clients.setLayoutParams(text8numberLayoutParams);
                                text8number_of_clients.bringToFront();
                                relativeContainer.addView(text8number_of_clients);
                            }

                            // Left slot for element 1. The icon is centred vertically on the left
                            // edge, and its name and count hang below it.
                            AccessPointDevice ap42 = orderedApListByGatewayAp.get(1);

                            ImageView nine = new ImageView(this);

                            nine.setTag(ap42);
                            nine.setId(generateViewId());

                            RelativeLayout.LayoutParams nineRLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // CENTER_VERTICAL with ALIGN_PARENT_LEFT puts the icon midway down the
                            // left edge.
                            nineRLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            nineRLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            nine.setLayoutParams(nineRLayoutParams);

                            if(ap42.isAlive()){
                                if(ap42.isGatewayAp()&& ap42.isMyClientConnected()){
                                    nine.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap42.isGatewayAp() && !ap42.isMyClientConnected()){
                                    nine.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap42.isGatewayAp() && ap42.isMyClientConnected()){
                                    nine.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    nine.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                nine.setImageResource(R.drawable.grey_node);
                            }

                            nine.bringToFront();
                            relativeContainer.addView(nine);
                            nine.setOnClickListener(this);

                            TextView textNine= new TextView(this);

                            textNine.setText(ap42.getName());

                            textNine.setId(generateViewId());

                            // The name has no horizontal rule, so it starts at the left edge,
                            // under the left-aligned icon. It gets an id because the count line
                            // anchors below it.
                            RelativeLayout.LayoutParams text9RlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text9RlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            text9RlLayoutParams.addRule(RelativeLayout.BELOW, nine.getId());

                            textNine.setLayoutParams(text9RlLayoutParams);
                            textNine.bringToFront();
                            relativeContainer.addView(textNine);

                            // The count line for the left node is added only when it is alive and
                            // stacks under the name on the left edge.
                            if(ap42.isAlive()){
                                TextView textNumberOfClients9= new TextView(this);
                                textNumberOfClients9.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap42)));
                                RelativeLayout.LayoutParams text9NumberOfClientsRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                text9NumberOfClientsRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                text9NumberOfClientsRlLayoutParams.addRule(RelativeLayout.BELOW, textNine.getId());
                                textNumberOfClients9.setLayoutParams(text9NumberOfClientsRlLayoutParams);
                                textNumberOfClients9.bringToFront();
                                relativeContainer.addView(textNumberOfClients9);
                            }

                            // Right slot for element 2: the icon is centred vertically on the
                            // right edge.
                            AccessPointDevice ap43 = orderedApListByGatewayAp.get(2);

                            ImageView ten = new ImageView(this);

                            ten.setId(generateViewId());

                            ten.setTag(ap43);

                            RelativeLayout.LayoutParams tenRLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            tenRLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            tenRLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            ten.setLayoutParams(tenRLayoutParams);

                            if(ap43.isAlive()){
                                if(ap43.isGatewayAp()&& ap43.isMyClientConnected()){
                                    ten.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap43.isGatewayAp() && !ap43.isMyClientConnected()){
                                    ten.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap43.isGatewayAp() && ap43.isMyClientConnected()){
                                    ten.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    ten.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                ten.setImageResource(R.drawable.grey_node);
                            }



                            ten.bringToFront();
                            relativeContainer.addView(ten);
                            ten.setOnClickListener(this);


                            TextView textTen = new TextView(this);

                            textTen.setText(ap43.getName());

                            textTen.setId(generateViewId());

                            // The name and count below the right icon repeat ALIGN_PARENT_RIGHT.
                            // Without it they would start at the left edge, as the left column's
                            // texts do.
                            RelativeLayout.LayoutParams text10RlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text10RlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            text10RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            text10RlLayoutParams.addRule(RelativeLayout.BELOW, ten.getId());

                            textTen.setLayoutParams(text10RlLayoutParams);
                            textTen.bringToFront();
                            relativeContainer.addView(textTen);

                            if(ap43.isAlive()){
                                TextView textNumberOfClients10= new TextView(this);
                                textNumberOfClients10.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap43)));
                                RelativeLayout.LayoutParams text10NumberOfClientsRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                text10NumberOfClientsRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                text10NumberOfClientsRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                text10NumberOfClientsRlLayoutParams.addRule(RelativeLayout.BELOW, textTen.getId());
                                textNumberOfClients10.setLayoutParams(text10NumberOfClientsRlLayoutParams);
                                textNumberOfClients10.bringToFront();
                                relativeContainer.addView(textNumberOfClients10);
                            }

                            // Bottom-centre slot for element 3, built bottom-up: a count pinned to
                            // the bottom edge, the name above it, then the icon.
                            AccessPointDevice ap44 = orderedApListByGatewayAp.get(3);
                            TextView textEleven= new TextView(this);
                                textEleven.setId(generateViewId());
                                textEleven.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap44)));
                                RelativeLayout.LayoutParams  text11RlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                text11RlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                text11RlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                textEleven.setLayoutParams(text11RlLayoutParams);
                                textEleven.bringToFront();
                                relativeContainer.addView(textEleven);
                            // The count is hidden with INVISIBLE for a dead node, keeping its
                            // space so that the name and icon above do not drop.
                            if(ap44.isAlive()){
                                textEleven.setVisibility(View.VISIBLE);
                            }else{
                                textEleven.setVisibility(View.INVISIBLE);
                            }

                            TextView textTwelve3Eleven = new TextView(this);
                            textTwelve3Eleven.setId(generateViewId());
                            textTwelve3Eleven.setText(ap44.getName());
                            RelativeLayout.LayoutParams text11DeviceRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            text11DeviceRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            text11DeviceRlLayoutParams.addRule(RelativeLayout.ABOVE, textEleven.getId());
                            textTwelve3Eleven.setLayoutParams(text11DeviceRlLayoutParams);
                            textTwelve3Eleven.bringToFront();
                            relativeContainer.addView(textTwelve3Eleven);

                            // Icon for element 3, above its name at the bottom centre. Its tag is
                            // ap44, for onClick.
                            ImageView twelve= new ImageView(this);
                            twelve.setId(generateViewId());
                            twelve.setTag(ap44);
                            RelativeLayout.LayoutParams  twelveRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twelveRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            twelveRlLayoutParams.addRule(RelativeLayout.ABOVE, textTwelve3Eleven.getId());


                            twelve.setLayoutParams(twelveRlLayoutParams);

                            if(ap44.isAlive()){
                                if(ap44.isGatewayAp()&& ap44.isMyClientConnected()){
                                    twelve.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap44.isGatewayAp() && !ap44.isMyClientConnected()){
                                    twelve.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap44.isGatewayAp() && ap44.isMyClientConnected()){
                                    twelve.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twelve.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                twelve.setImageResource(R.drawable.grey_node);
                            }
                            twelve.bringToFront();
                            relativeContainer.addView(twelve);
                            twelve.setOnClickListener(this);
                            break;

                        // Five nodes. Element 0 at the top centre, elements 1 and 2 on the left
                        // and right edges centred vertically, elements 3 and 4 in the bottom-left
                        // and bottom-right corners built bottom-up.
                        case 5:
                            ImageView thirteen = new ImageView(this);
                            AccessPointDevice ap51 = orderedApListByGatewayAp.get(0);
                            thirteen.setTag(ap51);
                            thirteen.setId(generateViewId());
                            RelativeLayout.LayoutParams thirteenRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            thirteenRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            thirteenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            thirteen.setLayoutParams(thirteenRlLayoutParams);

                            if(ap51.isAlive()){
                                if(ap51.isGatewayAp()&& ap51.isMyClientConnected()){
                                    thirteen.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap51.isGatewayAp() && !ap51.isMyClientConnected()){
                                    thirteen.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap51.isGatewayAp() && ap51.isMyClientConnected()){
                                    thirteen.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    thirteen.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                thirteen.setImageResource(R.drawable.grey_node);
                            }
                            thirteen.bringToFront();
                            relativeContainer.addView(thirteen);
                            thirteen.setOnClickListener(this);


                            TextView fourteen = new TextView(this);

                            fourteen.setText(ap51.getName());

                            fourteen.setId(generateViewId());

                            RelativeLayout.LayoutParams fourteenRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            fourteenRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            fourteenRlLayoutParams.addRule(RelativeLayout.BELOW, thirteen.getId());

                            fourteen.setLayoutParams(fourteenRlLayoutParams);
                            fourteen.bringToFront();

                            relativeContainer.addView(fourteen);

                            // The top node's client count, created only for a live node and placed
                            // under its name.
                            if(ap51.isAlive()){
                                TextView fourteenVisibility = new TextView(this);
                                fourteenVisibility.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap51)));
                                RelativeLayout.LayoutParams fourteenVisibilityRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                fourteenVisibilityRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                fourteenVisibilityRlLayoutParams.addRule(RelativeLayout.BELOW, fourteen.getId());
                                fourteenVisibility.setLayoutParams(fourteenVisibilityRlLayoutParams);
                                fourteenVisibility.bringToFront();
                                relativeContainer.addView(fourteenVisibility);
                            }

                            // Left-edge slot for element 1, centred vertically. Its name and, if
                            // it is alive, its count stack below the icon from the left edge.
                            ImageView openone = new ImageView(this);
                            AccessPointDevice ap52 = orderedApListByGatewayAp.get(1);
                            openone.setTag(ap52);
                            openone.setId(generateViewId());
                            RelativeLayout.LayoutParams openoneRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            openoneRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            openoneRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            openone.setLayoutParams(openoneRlLayoutParams);
                            if(ap52.isAlive()){
                                if(ap52.isGatewayAp()&& ap52.isMyClientConnected()){
                                    openone.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap52.isGatewayAp() && !ap52.isMyClientConnected()){
                                    openone.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap52.isGatewayAp() && ap52.isMyClientConnected()){
                                    openone.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    openone.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                openone.setImageResource(R.drawable.grey_node);
                            }
                            openone.bringToFront();
                            relativeContainer.addView(openone);
                            openone.setOnClickListener(this);

                            TextView  openoneText= new TextView(this);
                            openoneText.setText(ap52.getName());
                            openoneText.setId(generateViewId());
                            RelativeLayout.LayoutParams openoneTextRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            openoneTextRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            openoneTextRlLayoutParams.addRule(RelativeLayout.BELOW, openone.getId());

                            openoneText.setLayoutParams(openoneTextRlLayoutParams);
                            openoneText.bringToFront();
                            relativeContainer.addView(openoneText);

                            // Count under the left node's name. It is skipped when the node is not
                            // alive.
                            if(ap52.isAlive()){
                                TextView openoneVisibility = new TextView(this);

                                openoneVisibility.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap52)));

                                RelativeLayout.LayoutParams openoneVisibilityRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                openoneVisibilityRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                openoneVisibilityRlLayoutParams.addRule(RelativeLayout.BELOW, openoneText.getId());
                                openoneVisibility.setLayoutParams(openoneVisibilityRlLayoutParams);
                                openoneVisibility.bringToFront();

                                relativeContainer.addView(openoneVisibility);
                            }

                            // Right-edge slot for element 2, centred vertically. Its texts below
                            // repeat ALIGN_PARENT_RIGHT to stay on that edge.
                            ImageView sixteen= new ImageView(this);
                            AccessPointDevice ap53 = orderedApListByGatewayAp.get(2);
                            sixteen.setTag(ap53);
                            sixteen.setId(generateViewId());
                            RelativeLayout.LayoutParams sixteenRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            sixteenRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            sixteenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            sixteen.setLayoutParams(sixteenRlLayoutParams);


                            if(ap53.isAlive()){
                                if(ap53.isGatewayAp()&& ap53.isMyClientConnected()){
                                    sixteen.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap53.isGatewayAp() && !ap53.isMyClientConnected()){
                                    sixteen.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap53.isGatewayAp() && ap53.isMyClientConnected()){
                                    sixteen.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    sixteen.setImageResource(R.drawable.green_node);
                                }



                            }else {
                                sixteen.setImageResource(R.drawable.grey_node);
                            }

                            sixteen.bringToFront();
                            relativeContainer.addView(sixteen);
                            sixteen.setOnClickListener(this);

                            TextView seventeen = new TextView(this);
                            seventeen.setText(ap53.getName());
                            seventeen.setId(generateViewId());
                            RelativeLayout.LayoutParams seventeenRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            seventeenRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            seventeenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            seventeenRlLayoutParams.addRule(RelativeLayout.BELOW, sixteen.getId());

                            seventeen.setLayoutParams(seventeenRlLayoutParams);
                            seventeen.bringToFront();
                            relativeContainer.addView(seventeen);
                            // Client count for the right node, right-aligned under its name and
                            // present only when the node is alive.
                            if(ap53.isAlive()){
                                TextView seventeenVisibility= new TextView(this);
                                seventeenVisibility.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap53)));
                                RelativeLayout.LayoutParams seventeenVisibilityRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                seventeenVisibilityRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                seventeenVisibilityRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                seventeenVisibilityRlLayoutParams.addRule(RelativeLayout.BELOW, seventeen.getId());

                                seventeenVisibility.setLayoutParams(seventeenVisibilityRlLayoutParams);
                                seventeenVisibility.bringToFront();
                                relativeContainer.addView(seventeenVisibility);
                            }

                            // Bottom-left corner for element 3: a count aligned to the left and
                            // bottom edges, with the name and icon stacked above it on the left
                            // edge.
                            AccessPointDevice ap54 = orderedApListByGatewayAp.get(3);

                            TextView eighteen = new TextView(this);
                            eighteen.setId(generateViewId());
                            eighteen.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap54)));
                            RelativeLayout.LayoutParams eighteenRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            eighteenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            eighteenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            eighteen.setLayoutParams(eighteenRlLayoutParams);
                            eighteen.bringToFront();
                            relativeContainer.addView(eighteen);

                            // INVISIBLE keeps the count's space, so a dead bottom-left node's name
                            // and icon sit where a live one's would.
                            if(ap54.isAlive()){
                                eighteen.setVisibility(View.VISIBLE);
                            }else{
                                eighteen.setVisibility(View.INVISIBLE);
                            }

                            TextView textEighteen= new TextView(this);
                            textEighteen.setId(generateViewId());
                            textEighteen.setText(ap54.getName());
                            RelativeLayout.LayoutParams textEighteenRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textEighteenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            textEighteenRlLayoutParams.addRule(RelativeLayout.ABOVE, eighteen.getId());

                            textEighteen.setLayoutParams(textEighteenRlLayoutParams);
                            textEighteen.bringToFront();
                            relativeContainer.addView(textEighteen);


                            // Icon at the top of the bottom-left column, anchored ABOVE the name.
                            ImageView nineteen= new ImageView(this);
                            nineteen.setTag(ap54);
                            nineteen.setId(generateViewId());
                            RelativeLayout.LayoutParams nineteenRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            nineteenRlLayoutParams.addRule(RelativeLayout.ABOVE, textEighteen.getId());
                            nineteenRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            nineteen.setLayoutParams(nineteenRlLayoutParams);
                            if(ap54.isAlive()){
                                if(ap54.isGatewayAp()&& ap54.isMyClientConnected()){
                                    nineteen.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap54.isGatewayAp() && !ap54.isMyClientConnected()){
                                    nineteen.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap54.isGatewayAp() && ap54.isMyClientConnected()){
                                    nineteen.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    nineteen.setImageResource(R.drawable.green_node);
                                }


                            }else {
                                nineteen.setImageResource(R.drawable.grey_node);

                            }

                            nineteen.bringToFront();
                            relativeContainer.addView(nineteen);
                            nineteen.setOnClickListener(this);

                            // Bottom-right corner for element 4, a mirror of the bottom-left
                            // column on the right edge.
                            AccessPointDevice ap55 = orderedApListByGatewayAp.get(4);

                            TextView twenty= new TextView(this);
                            twenty.setId(generateViewId());
                            twenty.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap55)));
                            RelativeLayout.LayoutParams twentyRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twentyRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            twentyRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            twenty.setLayoutParams(twentyRlLayoutParams);
                            twenty.bringToFront();
                            relativeContainer.addView(twenty);

                            // Same hide-but-keep-space rule for the bottom-right count.
                            if(ap55.isAlive()){
                                twenty.setVisibility(View.VISIBLE);
                            }else{
                                twenty.setVisibility(View.INVISIBLE);
                            }

                            TextView twenty_mobile = new TextView(this);
                            twenty_mobile.setId(generateViewId());
                            twenty_mobile.setText(ap55.getName());
                            RelativeLayout.LayoutParams twenty_mobileRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twenty_mobileRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            twenty_mobileRlLayoutParams.addRule(RelativeLayout.ABOVE, twenty.getId());
                            twenty_mobile.setLayoutParams(twenty_mobileRlLayoutParams);
                            twenty_mobile.bringToFront();
                            relativeContainer.addView(twenty_mobile);

                            // Icon at the top of the bottom-right column, above the name, with
                            // ap55 as tag.
                            ImageView twoneOne = new ImageView(this);
                            twoneOne.setId(generateViewId());
                            twoneOne.setTag(ap55);
                            RelativeLayout.LayoutParams twoneOneRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twoneOneRlLayoutParams.addRule(RelativeLayout.ABOVE, twenty_mobile.getId());
                            twoneOneRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                            twoneOne.setLayoutParams(twoneOneRlLayoutParams);
                            if(ap55.isAlive()){
                                if(ap55.isGatewayAp()&& ap55.isMyClientConnected()){
                                    twoneOne.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap55.isGatewayAp() && !ap55.isMyClientConnected()){
                                    twoneOne.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap55.isGatewayAp() && ap55.isMyClientConnected()){
                                    twoneOne.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twoneOne.setImageResource(R.drawable.green_node);
                                }


                            }else {
                                twoneOne.setImageResource(R.drawable.grey_node);
                            }
                            twoneOne.bringToFront();
                            relativeContainer.addView(twoneOne);
                            twoneOne.setOnClickListener(this);

                            break;
                        // Six or more nodes. Element 0 at the top centre and elements 1 and 2 just
                        // below it at the left and right edges. Element 3 at the bottom centre,
                        // built bottom-up. Elements 4 and 5 above the bottom-centre icon at the
                        // left and right edges. List entries after index 5 are not drawn.
                        default:

                            // Top-centre icon for element 0. Elements 1 and 2 anchor BELOW it, so
                            // it needs its id before they are built.
                            ImageView twentyOne = new ImageView(this);
                            AccessPointDevice ap61 = orderedApListByGatewayAp.get(0);
                            twentyOne.setTag(ap61);
                            twentyOne.setId(generateViewId());
                            RelativeLayout.LayoutParams twentyOneRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twentyOneRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            twentyOneRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            twentyOne.setLayoutParams(twentyOneRlLayoutParams);
                            if(ap61.isAlive()){
                                if(ap61.isGatewayAp()&& ap61.isMyClientConnected()){
                                    twentyOne.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap61.isGatewayAp() && !ap61.isMyClientConnected()){
                                    twentyOne.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap61.isGatewayAp() && ap61.isMyClientConnected()){
                                    twentyOne.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twentyOne.setImageResource(R.drawable.green_node);
                                }
                            }
                            else {
                                twentyOne.setImageResource(R.drawable.grey_node);
                            }
                            relativeContainer.addView(twentyOne);
                            twentyOne.setOnClickListener(this);

                            TextView textOne_two = new TextView(this);

                            textOne_two.setText(ap61.getName());

                            textOne_two.setId(generateViewId());

                            RelativeLayout.LayoutParams textOneLayoutParams_two = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textOneLayoutParams_two.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textOneLayoutParams_two.addRule(RelativeLayout.BELOW, twentyOne.getId());

                            textOne_two.setLayoutParams(textOneLayoutParams_two);
                            textOne_two.bringToFront();

                            relativeContainer.addView(textOne_two);

                            // Count line under the top node's name, only for a live node.
                            if(ap61.isAlive()){
                                TextView textOne_twoVisibility = new TextView(this);
                                textOne_twoVisibility.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap61)));
                                RelativeLayout.LayoutParams textOne_twoVisibilityRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                textOne_twoVisibilityRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                textOne_twoVisibilityRlLayoutParams.addRule(RelativeLayout.BELOW, textOne_two.getId());
                                textOne_twoVisibility.setLayoutParams(textOne_twoVisibilityRlLayoutParams);
                                textOne_twoVisibility.bringToFront();
                                relativeContainer.addView(textOne_twoVisibility);
                            }

                            // Element 1 sits just below the top icon at the left edge, forming the
                            // upper-left slot.
                            ImageView twentyTwo = new ImageView(this);
                            AccessPointDevice ap62 = orderedApListByGatewayAp.get(1);
                            twentyTwo.setTag(ap62);
                            twentyTwo.setId(generateViewId());
                            RelativeLayout.LayoutParams twentyTwoRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The vertical position comes from the top icon's bottom, not from the
                            // parent's centre as in the four- and five-node layouts.
                            twentyTwoRlLayoutParams.addRule(RelativeLayout.BELOW, twentyOne.getId());
                            twentyTwoRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            twentyTwo.setLayoutParams(twentyTwoRlLayoutParams);
                            if(ap62.isAlive()){
                                if(ap62.isGatewayAp()&& ap62.isMyClientConnected()){
                                    twentyTwo.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap62.isGatewayAp() && !ap62.isMyClientConnected()){
                                    twentyTwo.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap62.isGatewayAp() && ap62.isMyClientConnected()){
                                    twentyTwo.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twentyTwo.setImageResource(R.drawable.green_node);
                                }
                            }
                            else{
                                twentyTwo.setImageResource(R.drawable.grey_node);
                            }

                            relativeContainer.addView(twentyTwo);
                            twentyTwo.setOnClickListener(this);

                            TextView twotwo = new TextView(this);

                            twotwo.setText(ap62.getName());

                            twotwo.setId(generateViewId());
                            RelativeLayout.LayoutParams twotwoRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twotwoRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            twotwoRlLayoutParams.addRule(RelativeLayout.BELOW, twentyTwo.getId());

                            twotwo.setLayoutParams(twotwoRlLayoutParams);
                            twotwo.bringToFront();
                            relativeContainer.addView(twotwo);

                            // Client count for the upper-left node, below its name and only when
                            // it is alive.
                            if(ap62.isAlive()){

                                TextView twotwoVisibility = new TextView(this);

                                twotwoVisibility.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap62)));

                                RelativeLayout.LayoutParams twotwoVisibilityRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                                twotwoVisibilityRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                twotwoVisibilityRlLayoutParams.addRule(RelativeLayout.BELOW, twotwo.getId());

                                twotwoVisibility.setLayoutParams(twotwoVisibilityRlLayoutParams);
                                twotwoVisibility.bringToFront();

                                relativeContainer.addView(twotwoVisibility);

                            }

                            // Element 2 mirrors element 1: below the top icon at the right edge.
                            ImageView twentyThree= new ImageView(this);
                            AccessPointDevice ap63 = orderedApListByGatewayAp.get(2);
                            twentyThree.setTag(ap63);
                            twentyThree.setId(generateViewId());
                            RelativeLayout.LayoutParams twentyThreeRlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twentyThreeRlLayoutParams.addRule(RelativeLayout.BELOW, twentyOne.getId());
                            twentyThreeRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            twentyThree.setLayoutParams(twentyThreeRlLayoutParams);

                            if(ap63.isAlive()){
                                if(ap63.isGatewayAp()&& ap63.isMyClientConnected()){
                                    twentyThree.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap63.isGatewayAp() && !ap63.isMyClientConnected()){
                                    twentyThree.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap63.isGatewayAp() && ap63.isMyClientConnected()){
                                    twentyThree.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twentyThree.setImageResource(R.drawable.green_node);
                                }


                            }else {
                                twentyThree.setImageResource(R.drawable.grey_node);
                            }

                            relativeContainer.addView(twentyThree);
                            twentyThree.setOnClickListener(this);

                            TextView textTwentyThree = new TextView(this);
                            textTwentyThree.setText(ap63.getName());
                            textTwentyThree.setId(generateViewId());
                            RelativeLayout.LayoutParams textTwentyThreeRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textTwentyThreeRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            textTwentyThreeRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            textTwentyThreeRlLayoutParams.addRule(RelativeLayout.BELOW, twentyThree.getId());


                            textTwentyThree.setLayoutParams(textTwentyThreeRlLayoutParams);
                            textTwentyThree.bringToFront();
                            relativeContainer.addView(textTwentyThree);

                            // Client count for the upper-right node, right-aligned below its name
                            // and present only when the node is alive.
                            if(ap63.isAlive()){

                                TextView textTwentyThreeVisibility = new TextView(this);

                                textTwentyThreeVisibility.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap63)));

                                RelativeLayout.LayoutParams textTwentyThreeVisibilityRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                textTwentyThreeVisibilityRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                textTwentyThreeVisibilityRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                textTwentyThreeVisibilityRlLayoutParams.addRule(RelativeLayout.BELOW, textTwentyThree.getId());


                                textTwentyThreeVisibility.setLayoutParams(textTwentyThreeVisibilityRlLayoutParams);
                                textTwentyThreeVisibility.bringToFront();

                                relativeContainer.addView(textTwentyThreeVisibility);

                            }

                            // Element 3 takes the bottom-centre column, built bottom-up. Its icon
                            // is also the anchor for the two lower side slots that follow.
                            AccessPointDevice ap64 = orderedApListByGatewayAp.get(3);

                            TextView textTwentyFive= new TextView(this);
                            textTwentyFive.setId(generateViewId());
                            textTwentyFive.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap64)));
                            RelativeLayout.LayoutParams textTwentyFiveRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textTwentyFiveRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textTwentyFiveRlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            textTwentyFive.setLayoutParams(textTwentyFiveRlLayoutParams);
                            textTwentyFive.bringToFront();
                            relativeContainer.addView(textTwentyFive);

                            // INVISIBLE keeps the count's height, so the bottom-centre icon, and
                            // the two icons placed above it, keep the same positions whether or
                            // not the node is alive.
                            if(ap64.isAlive()){
                                textTwentyFive.setVisibility(View.VISIBLE);
                            }else{
                                textTwentyFive.setVisibility(View.INVISIBLE);
                            }


                            TextView textTwentyFiveMobile= new TextView(this);
                            textTwentyFiveMobile.setId(generateViewId());
                            textTwentyFiveMobile.setText(ap64.getName());
                            RelativeLayout.LayoutParams textTwentyFiveMobileRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textTwentyFiveMobileRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textTwentyFiveMobileRlLayoutParams.addRule(RelativeLayout.ABOVE, textTwentyFive.getId());

                            textTwentyFiveMobile.setLayoutParams(textTwentyFiveMobileRlLayoutParams);
                            textTwentyFiveMobile.bringToFront();
                            relativeContainer.addView(textTwentyFiveMobile);


                            // The bottom-centre icon needs its id, because elements 4 and 5 are
                            // both placed ABOVE it.
                            ImageView twentyFour= new ImageView(this);
                            twentyFour.setId(generateViewId());
                            twentyFour.setTag(ap64);
                            RelativeLayout.LayoutParams twentyFourRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twentyFourRlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            twentyFourRlLayoutParams.addRule(RelativeLayout.ABOVE, textTwentyFiveMobile.getId());


                            twentyFour.setLayoutParams(twentyFourRlLayoutParams);

                            if(ap64.isAlive()){
                                if(ap64.isGatewayAp()&& ap64.isMyClientConnected()){
                                    twentyFour.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap64.isGatewayAp() && !ap64.isMyClientConnected()){
                                    twentyFour.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap64.isGatewayAp() && ap64.isMyClientConnected()){
                                    twentyFour.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twentyFour.setImageResource(R.drawable.green_node);
                                }

                            }else {
                                twentyFour.setImageResource(R.drawable.grey_node);

                            }



                            relativeContainer.addView(twentyFour);
                            twentyFour.setOnClickListener(this);

                            // Element 4: lower-left slot, above the bottom-centre icon at the left
                            // edge, with its name and count below it.
                            ImageView twentyFifteen_one= new ImageView(this);
                            AccessPointDevice ap65 = orderedApListByGatewayAp.get(4);
                            twentyFifteen_one.setTag(ap65);
                            twentyFifteen_one.setId(generateViewId());
                            RelativeLayout.LayoutParams twentyFifteenRlLayout_one= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twentyFifteenRlLayout_one.addRule(RelativeLayout.ABOVE, twentyFour.getId());
                            twentyFifteenRlLayout_one.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            twentyFifteen_one.setLayoutParams(twentyFifteenRlLayout_one);

                            if(ap65.isAlive()){
                                if(ap65.isGatewayAp()&& ap65.isMyClientConnected()){
                                    twentyFifteen_one.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap65.isGatewayAp() && !ap65.isMyClientConnected()){
                                    twentyFifteen_one.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap65.isGatewayAp() && ap65.isMyClientConnected()){
                                    twentyFifteen_one.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twentyFifteen_one.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                twentyFifteen_one.setImageResource(R.drawable.grey_node);
                            }

                            twentyFifteen_one.bringToFront();
                            relativeContainer.addView(twentyFifteen_one);
                            twentyFifteen_one.setOnClickListener(this);

                            TextView textTwentyFiveMobile_one= new TextView(this);
                            textTwentyFiveMobile_one.setText(ap65.getName());
                            textTwentyFiveMobile_one.setId(generateViewId());
                            RelativeLayout.LayoutParams textTwentyFiveMobileRlLayout_one= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textTwentyFiveMobileRlLayout_one.addRule(RelativeLayout.CENTER_VERTICAL);
                            textTwentyFiveMobileRlLayout_one.addRule(RelativeLayout.BELOW, twentyFifteen_one.getId());
                            textTwentyFiveMobile_one.setLayoutParams(textTwentyFiveMobileRlLayout_one);
                            textTwentyFiveMobile_one.bringToFront();
                            relativeContainer.addView(textTwentyFiveMobile_one);

                            // Count line for the lower-left node, only when it is alive.
                            if(ap65.isAlive()){
                                TextView textTwentyFive_one= new TextView(this);
                                textTwentyFive_one.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap65)));
                                RelativeLayout.LayoutParams textTwentyFive_oneRlLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                textTwentyFive_oneRlLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                textTwentyFive_oneRlLayoutParams.addRule(RelativeLayout.BELOW, textTwentyFiveMobile_one.getId());

                                textTwentyFive_one.setLayoutParams(textTwentyFive_oneRlLayoutParams);
                                textTwentyFive_one.bringToFront();
                                relativeContainer.addView(textTwentyFive_one);
                            }

                            // Element 5: lower-right slot, above the bottom-centre icon at the
                            // right edge.
                            ImageView twentySixer= new ImageView(this);
                            AccessPointDevice ap66 = orderedApListByGatewayAp.get(5);
                            twentySixer.setTag(ap66);
                            twentySixer.setId(generateViewId());
                            RelativeLayout.LayoutParams twentySixerRlLayout= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            twentySixerRlLayout.addRule(RelativeLayout.ABOVE, twentyFour.getId());
                            twentySixerRlLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            // Adds a top margin of Utilities.dpToPixels(this, 48) to this icon
                            // only. Its lower-left partner, element 4, has no such margin.
                            twentySixerRlLayout.setMargins(0, Utilities.dpToPixels(this,48), 0, 0);

                            twentySixer.setLayoutParams(twentySixerRlLayout);

                            if(ap66.isAlive()){
                                if(ap66.isGatewayAp()&& ap66.isMyClientConnected()){
                                    twentySixer.setImageResource(R.drawable.green_node_gw_mobile);
                                }
                                else if(ap66.isGatewayAp() && !ap66.isMyClientConnected()){
                                    twentySixer.setImageResource(R.drawable.green_node_gw);
                                }else if(!ap66.isGatewayAp() && ap66.isMyClientConnected()){
                                    twentySixer.setImageResource(R.drawable.green_node_mobile);
                                }
                                else{
                                    twentySixer.setImageResource(R.drawable.green_node);
                                }
                            }else {
                                twentySixer.setImageResource(R.drawable.grey_node);
                            }


                            relativeContainer.addView(twentySixer);
                            twentySixer.setOnClickListener(this);

                            TextView textTwentyFiveMobile66= new TextView(this);
                            textTwentyFiveMobile66.setText(ap66.getName());
                            textTwentyFiveMobile66.setId(generateViewId());
                            RelativeLayout.LayoutParams textTwentyFiveMobileai= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            textTwentyFiveMobileai.addRule(RelativeLayout.CENTER_VERTICAL);
                            textTwentyFiveMobileai.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            textTwentyFiveMobileai.addRule(RelativeLayout.BELOW, twentySixer.getId());
                            textTwentyFiveMobile66.setLayoutParams(textTwentyFiveMobileai);
                            textTwentyFiveMobile66.bringToFront();
                            relativeContainer.addView(textTwentyFiveMobile66);

                            // Client count for the lower-right node, right-aligned under its name,
                            // only when it is alive.
                            if(ap66.isAlive()){
                                TextView textTwentyFiveai= new TextView(this);
                                textTwentyFiveai.setText(getNumberOfClientsText(retrieveStaCountFromClientMap(ap66)));
                                RelativeLayout.LayoutParams textTwentyFiveRlLayoutParamsai= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                textTwentyFiveRlLayoutParamsai.addRule(RelativeLayout.CENTER_VERTICAL);
                                textTwentyFiveRlLayoutParamsai.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                textTwentyFiveRlLayoutParamsai.addRule(RelativeLayout.BELOW, textTwentyFiveMobile66.getId());

                                textTwentyFiveai.setLayoutParams(textTwentyFiveRlLayoutParamsai);
                                textTwentyFiveai.bringToFront();
                                relativeContainer.addView(textTwentyFiveai);
                            }

                    }

                }


                // A new MapView is made on each refresh. The scan near the top of refreshUi
                // removes the earlier ones from container.
                MapView mapView = new MapView(this);

                // The MapView is given a transparent background.
                mapView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                // The MapView fills the frame container, centred.
                FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                rlp.gravity = Gravity.CENTER;
                mapView.setLayoutParams(rlp);

                // FrameLayout draws later children on top, so the newly added MapView would cover
                // the nodes. Bringing relativeContainer to the front afterwards puts the node
                // layer above it again.
                container.addView(mapView);
                relativeContainer.bringToFront();



            }


        }
    }


    /**
     * Generate a value suitable for use in {@link View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    public static int generateViewId() {
        // Compare-and-set loop: it reads the counter, works out the next value and stores it only
        // if no other thread changed the counter in the meantime. Otherwise it tries again.
        // Example: with the counter at 0x00FFFFFF the next value would pass the limit, so the
        // counter becomes 1 and 0x00FFFFFF is returned.
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            // On success the value read before the increment is returned, so the first call
            // returns 1 and leaves 2 in the counter.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }




    /**
     * Counts the clients in the model's client map whose connected node serial number equals this
     * access point's serial number and whose last-seen date passes isOnline. The count is taken
     * only after the loop ends. If any exception is thrown, for example a client with a null node
     * serial number, the method returns 0. A null client map also gives 0.
     */
    private int retrieveStaCountFromClientMap(AccessPointDevice accessPointDevice){

        int staCount = 0;

        try {
            HashMap<String, Client> clientMap = getModel().getClientMap();

            if (clientMap != null) {

                List<Client> listClient = new ArrayList<Client>();

                for (Client c : clientMap.values()) {

                    // The serial number of the node the client reports being attached to is
                    // compared with the access point's serial number below.
                    String key = c.getConnectedNodeSerialNumber();

                    ////////// is it same ap for the client
                    boolean apcheck = key.equals(accessPointDevice.getSerialNumber());

                    ////////// check if the client is online

                    boolean lastSeenDate = apcheck && isOnline(c.getLastSeenDate());

                    // A client is counted only if it belongs to this access point and is online.
                    // The online check already runs only for matching clients, so isOnline is not
                    // called for clients of other nodes.
                    if (apcheck && lastSeenDate) {

                        listClient.add(c);

                    }

                }

                if (listClient != null) {
                    staCount = listClient.size();
                }

            }

        } catch (Exception e) {


        }


        return staCount;
    }



    /**
     * A date counts as online when the model's getLeftTime for it lies in the range 0 to 14
     * inclusive. Examples: 0 and 14 are online. 15, and any negative value, are not.
     */
    private boolean isOnline(Date date) {
        long leftTime = getModel().getLeftTime(date);
        return leftTime >= 0 && leftTime < 15;
    }


    /**
     * Counts the entries of the list that are StaDevice instances. Other Device subtypes are
     * skipped, and a null list gives 0.
     */
    private int retrieveStaDeviceCount(List<? extends Device> deviceList)
    {
        int deviceCount = 0;

        if (deviceList != null)
            for (Device d : deviceList)
            {
                if (d instanceof StaDevice)
                    deviceCount++;
            }

        return deviceCount;
    }

    /**
     * Shows the add-new-node menu. Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_new_node, menu);
        return true;
    }

    /**
     * Only the addNewNode item is handled here. It logs an analytics event and then runs the
     * model's additional node setup action. Every other item, including the home button, is passed
     * to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        int id = item.getItemId();

        if (id == R.id.addNewNode) {
            // The analytics event is sent before the setup action starts, and names this
            // activity's class as its category.
            GoogleAnalyticsHelper.sendEvent(getBaseActivity(), getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.ADD_MIVINO_UNIT_CLICKED, "");
            onAction(getModel().actionModel.getAdditionalNodeSetupAction());
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
