/*
 * Shows the model's clients in a list with an empty-state view and keeps the list current while
 * the screen is in the foreground. onResume rebuilds the adapter and subscribes to the model's
 * event bus, rebuilding again on each DeviceListChangedEvent, and onPause ends that subscription.
 * Tapping a row hands the chosen client to the model's client action.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.api.events.DeviceListChangedEvent;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.DeviceListArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyClientsActivity extends BaseActivity<MyClientsActivity> implements AdapterView.OnItemClickListener{
    public DeviceListArrayAdapter<AccessPointDevice> adapter = null;
    private ListView listView;
    private TextView emptyView;
    private Subscription subscription = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_clients);

        listView  = (ListView) findViewById(R.id.detailList);
        emptyView = (TextView) findViewById(android.R.id.empty);

        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    private void refreshUi()
    {
        // Copies the map's values into a new list, so each refresh gives a fresh adapter a
        // snapshot in the map's iteration order.
        List<Client> clientList = new ArrayList<>(getModel().getClientMap().values());
        adapter = new DeviceListArrayAdapter<>(this,R.layout.activity_device_detail_list_item,clientList,getModel().getGuestNetworkName());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUi();
        // Events are delivered on the main thread because refreshUi touches views. An error ends
        // the stream quietly, with no further refreshes until the next onResume. Under
        // backpressure only the newest event is kept.
        subscription = getModel().getBus()
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .onExceptionResumeNext(Observable.empty())
                .onErrorResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if(o instanceof DeviceListChangedEvent)
                        {
                            refreshUi();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(subscription!=null)
            subscription.unsubscribe();
    }


    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // Rows come from refreshUi's client list, which is why the item can be cast to Client.
        Entity selectedDevice = (Entity) listView.getItemAtPosition(position);
        onAction(getModel().actionModel.getClientActivityAction((Client) selectedDevice));
    }
}
