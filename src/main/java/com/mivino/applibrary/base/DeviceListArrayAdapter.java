/*
 * Binds Client items to list rows, and the layout id passed in picks how each row is filled.
 * getView reuses or inflates the row and sets the name. It sets signal bars from the RSSI and, if
 * a parental control result was given, a status icon. It then runs the branch for the layout:
 * guest list bars, a guest label, or online or offline text. The view fields are shared: each
 * getView reassigns them to the current row before the helpers read them, so binding must stay on
 * one thread.
 */
package com.mivino.applibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.GetParentalControlResult;
import com.mivino.applibrary.api.entities.ParentalControlResultPlan;
import com.mivino.applibrary.api.entities.ParentalControlResultPlanDaily;
import com.mivino.applibrary.api.entities.ParentalControlResultPlanWeekly;
import com.mivino.applibrary.api.entities.topology.FriendlyInfo;
import com.mivino.applibrary.util.ValidationUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeviceListArrayAdapter<T> extends ArrayAdapter {

    //region Fields
    Context context;
    int layoutResourceId;
    /**
     * Valid only during the getView call that assigned them, since each call points them at a
     * different row.
     */
    private ImageView wirelessImageView, parentalControlStatusView;
    private TextView guestAccess, deviceName, clientName, lastSeen;
    private String guestNetworkName;
    /**
     * Null means rows get no parental status icon.
     */
    private GetParentalControlResult getParentalControlResult;
    //endregion

    //region Lifecycle
    public DeviceListArrayAdapter(Context context, int layoutResourceId,
                                  List data) {
        // Leaves guestNetworkName and getParentalControlResult null.
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    public DeviceListArrayAdapter(Context context, int layoutResourceId,
                                  List<Client> data, String guestNetworkName) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.guestNetworkName = guestNetworkName;
    }

    public DeviceListArrayAdapter(Context context, int layoutResourceId,
                                  List<Client> data, String guestNetworkName, GetParentalControlResult getParentalControlResult) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.guestNetworkName = guestNetworkName;
        this.getParentalControlResult = getParentalControlResult;

    }
    //endregion

    //region Overrides
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A recycled row is reused as is. Inflating with attachToRoot false leaves attaching to
        // the list.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResourceId, parent, false);
        }
        // Looked up on each call because a recycled row may last have shown another client.
        deviceName = (TextView) row.findViewById(R.id.deviceName);

        wirelessImageView = (ImageView) row.findViewById(R.id.signalStrengthImageView);

        // Assumes every item is a Client.
        Client client = (Client) getItem(position);
        String name = "";
        try {
            // Any exception here, such as a missing device, MAC or preference, is swallowed and
            // leaves name empty, so the friendly name is used next.
            name = ((ApiApplication) context.getApplicationContext()).getModel().userPreferences.getClientName(client.getStaDevice().getMac());//customize the name according to what user wants
        } catch (Exception e) {

        }

        // Name precedence: user-chosen name, then friendly name, then MAC text, then an empty
        // string.
        if (!ValidationUtilities.isNullOrEmpty(name)) {
            deviceName.setText(name);
        } else {
            FriendlyInfo friendlyInfo = client.getFriendlyInfo();
            if (friendlyInfo != null){
                deviceName.setText(friendlyInfo.getFriendlyname());
            }
            else{
                try {
                    // A null MAC throws on toString and is caught, which shows an empty name.
                    if (client.getStaDevice().getMac().toString() != null) {
                        deviceName.setText(client.getStaDevice().getMac().toString());
                    } else {
                        deviceName.setText("");
                    }
                }catch (Exception e){
                    deviceName.setText("");
                }
            }
        }


        // Runs for every layout. The guest-layout branch below repeats the same level-to-drawable
        // mapping.
        setWirelessSignalDrawableByRssi(client);

        if (getParentalControlResult != null) {
            parentalControlStatusView = (ImageView) row.findViewById(R.id.statusIconView);
            setParentalControlDrawableByResult(client);
        }

        if (layoutResourceId == R.layout.listview_guest_clientlist_item) {
            int rssiLevel= retrieveWirelessSignalevel(client.getStaDevice().getRssi());

            switch (rssiLevel){
                case 1:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_1);
                    break;
                case 2:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_2);
                    break;
                case 3:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_3);
                    break;
                case 4:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_4);
                    break;
                default:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_4);
                    break;
            }
        } else if (layoutResourceId == R.layout.listview_clientlist_item) {
            guestAccess = (TextView) row.findViewById(R.id.guestAccess);

            // A BSS of "G" marks a guest-network client. getBss must not be null here.
            if (client.getStaDevice().getBss().equals("G")) {
                guestAccess.setText(guestNetworkName);
                guestAccess.setVisibility(View.VISIBLE);
            } else {
                guestAccess.setVisibility(View.GONE);
            }
        } else if (layoutResourceId == R.layout.listview_parental_control_controlled_deviceslist_item) {
            lastSeen = (TextView) row.findViewById(R.id.lastSeen);
            // Decided from the client's Date. The offline text below parses the device's own
            // last-seen string instead.
            if (isOnline(client.getLastSeenDate())) {
                lastSeen.setVisibility(View.INVISIBLE);
            } else {
                // Offline rows replace the strength bars with the plain wireless_bar drawable.
                wirelessImageView.setBackgroundResource(R.drawable.wireless_bar);
                Model model=((ApiApplication) context.getApplicationContext()).getModel();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",model.locale);
                Date startDate = null;
                try {
                    startDate = formatter.parse(client.getStaDevice().getLastSeenDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (startDate != null) {
                    String leftTimeStr = model.formatleftTime(startDate);
                    // For example "offline - " + the last_seen string + " " + the time formatted
                    // by the model.
                    lastSeen.setText("offline - "+context.getString(R.string.last_seen)+" "+leftTimeStr);
                    lastSeen.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Fallback for any other layout: online guest clients show the guest network name, and
            // others match the controlled-devices branch.
            lastSeen = (TextView) row.findViewById(R.id.lastSeen);
            if (isOnline(client.getLastSeenDate())) {
                if (client.getStaDevice().getBss().equals("G")) {
                    // An empty name hides the label. For example "Guest" shows "(Guest)".
                    if (guestNetworkName.equals("")) {
                        lastSeen.setVisibility(View.INVISIBLE);
                    } else {
                        lastSeen.setText("(" + guestNetworkName + ")");
                        lastSeen.setVisibility(View.VISIBLE);
                    }
                } else {
                    lastSeen.setVisibility(View.INVISIBLE);
                }
            } else {
                wirelessImageView.setBackgroundResource(R.drawable.wireless_bar);
                Model model=((ApiApplication) context.getApplicationContext()).getModel();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",model.locale);
                Date startDate = null;
                try {
                    startDate = formatter.parse(client.getStaDevice().getLastSeenDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (startDate != null) {
                    String leftTimeStr = model.formatleftTime(startDate);
                    lastSeen.setText("offline - "+context.getString(R.string.last_seen)+" "+leftTimeStr);
                    lastSeen.setVisibility(View.VISIBLE);
                }
            }
        }
        return row;
    }
    //endregion

    //region Helpers

    private boolean isOnline(Date lastSeenDate) {
        // Online only when getLeftTime gives 0 through 14. Negative values or 15 and above count
        // as offline.
        long leftTime = ((ApiApplication) context.getApplicationContext()).getModel().getLeftTime(lastSeenDate);
        if(leftTime>=0 && leftTime<15)
            return true;
        return false;
    }

    private void setWirelessSignalDrawableByRssi(Client client) {
        int rssiLevel= retrieveWirelessSignalevel(client.getStaDevice().getRssi());
        switch (rssiLevel){
            case 1:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_1);
                break;
            case 2:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_2);
                break;
            case 3:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_3);
                break;
            case 4:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_4);
                break;
            default:wirelessImageView.setBackgroundResource(R.drawable.wireless_bar_4);
                break;
        }
    }
    /**
     * Maps RSSI to 1–4 bars. Integer division truncates toward zero. For example -650 gives -65
     * and 4 bars, -750 gives -75 and 3, -830 gives -83 and 2, -900 gives -90 and 1. -705 gives -70
     * and still 4 bars.
     */
    public int retrieveWirelessSignalevel(long rssi) {
        // rssi is reported in tenths of a dBm
        long level = rssi / 10;

        if (level >= -70 || ValidationUtilities.isNull(level)) {
            return 4;
        }
        if (level >= -80)
            return 3;
        if (level >= -85)
            return 2;
        return 1;
    }

    /**
     * Green clock when there are no plans, no plan for this client, or a null or disabled plan. An
     * enabled plan shows a red clock if any schedule is enabled, or blocked_client if none is.
     */
    private void setParentalControlDrawableByResult(Client client) {
        if (getParentalControlResult == null || client == null)
            return;

        List<ParentalControlResultPlan> plans = getParentalControlResult.getPlans();
        if (plans == null || plans.size() <= 0) {
            parentalControlStatusView.setBackgroundResource(R.drawable.green_clock);
            return;
        }

        int clientPlanIndex = getClientPlanIndex(plans, client);
        if (clientPlanIndex < 0) {
            parentalControlStatusView.setBackgroundResource(R.drawable.green_clock);
            return;
        }

        ParentalControlResultPlan plan = plans.get(clientPlanIndex);
        if (plan == null || !plan.is_enabled()) {
            parentalControlStatusView.setBackgroundResource(R.drawable.green_clock);
            return;
        }

        boolean isDailyEnabled = false;
        boolean isWeeklyEnabled = false;
        if (plan.getDaily() != null && plan.getDaily().size() > 0) {
            // Only the first daily entry is checked, but every weekly entry is.
            ParentalControlResultPlanDaily dailyPlan = (ParentalControlResultPlanDaily) plan.getDaily().get(0);
            if (dailyPlan.is_enabled())
                isDailyEnabled = true;
        }
        if (plan.getWeekly() != null && plan.getWeekly().size() > 0) {
            for (int i = 0; i < plan.getWeekly().size(); i++) {
                ParentalControlResultPlanWeekly weeklyPlan = (ParentalControlResultPlanWeekly) plan.getWeekly().get(i);
                if (weeklyPlan.is_enabled())
                    isWeeklyEnabled = true;
            }
        }
        // An enabled plan with no enabled daily or weekly schedule counts as fully blocked.
        if (!isDailyEnabled && !isWeeklyEnabled) {
            parentalControlStatusView.setBackgroundResource(R.drawable.blocked_client);
        } else {
            parentalControlStatusView.setBackgroundResource(R.drawable.red_clock);
        }
    }

    private int getClientPlanIndex(List<ParentalControlResultPlan> plans, Client client) {
        int clientIndex = -1;

        for (int i = 0; i < plans.size(); i++) {
            // The last matching plan wins if several target the same MAC. A plan with a null
            // target MAC throws here.
            if (plans.get(i).getTarget_mac().equals(client.getStaDevice().getMac()))
                clientIndex = i;
        }

        return clientIndex;
    }
    //endregion
}
