package com.jaltevo.locationmonitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Main screen: the map with the friends' markers and a bottom panel that slides over it, holding
 * the friend list and the share and settings buttons.
 */
public class MonitorActivity extends Activity {

	UiHandler handler;
	BaiduMap baiduMap;
	IWXAPI wxApi;

	/**
	 * The bottom panel. Its bottom margin is 0 when open and swipeBottomMargin when collapsed,
	 * swipeHeight being the height that hides.
	 */
	View swipeView;
	RelativeLayout.LayoutParams swipeLayoutParams;
	int swipeHeight;
	int swipeBottomMargin;
	/**
	 * The margin the panel takes when its slide ends.
	 */
	int targetMargin;
	/**
	 * The share scene chosen in the share dialog.
	 */
	int selectedIndex = 0;

	private ListView friendList;
	private MessageReceiver messageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppState.monitorActivity = this;
		// The database must be open before the registry loads friends and before refreshList
		// queries them.
		FriendDao.open(this);
		FriendRegistry.loadFriends();
		setContentView(R.layout.monitor);

		baiduMap = ((MapView) findViewById(R.id.map)).getMap();
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

		swipeView = findViewById(R.id.swipe);
		swipeLayoutParams = (RelativeLayout.LayoutParams) swipeView.getLayoutParams();
		swipeHeight = getResources().getDimensionPixelSize(R.dimen.swipe_height);
		// Collapsed means pushed below the bottom edge: a 120 px panel collapses to a margin of
		// -120 px.
		swipeBottomMargin = -swipeHeight;
		findViewById(R.id.toggle).setOnClickListener(new ToggleBarClickListener(this));
		findViewById(R.id.share).setOnClickListener(new ShareDialogClickListener(this));
		findViewById(R.id.settings).setOnClickListener(new OpenPrefsClickListener(this));

		friendList = (ListView) findViewById(R.id.list);
		friendList.setOnItemClickListener(new DeviceItemClickListener(this));
		friendList.setOnItemLongClickListener(new FriendLongClickListener(this));
		refreshList();

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");

		messageReceiver = new MessageReceiver(this);
		// Paired with the unregister in onDestroy.
		registerReceiver(messageReceiver, new IntentFilter("com.jaltevo.locationmonitor.MESSAGE_RECEIVER_URI"));

		handler = new UiHandler(this);
		// Message 0 starts the network and service check; sending 0 again repeats it.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	/**
	 * Without a network it asks to retry or exit; otherwise it starts LocService unless it runs.
	 */
	void ensureServiceRunning() {
		// Retry goes back through HandlerRetryListener; exit finishes the activity.
		if( !AppUtils.isNetworkAvailable(this) )
			new AlertDialog.Builder(this)
					.setTitle("网络不可用")
					.setMessage("请连接网络后重试。")
					.setPositiveButton("重试", new HandlerRetryListener(this))
					.setNegativeButton("退出", new ExitClickListener(this))
					.show();
		else if( !AppUtils.isServiceRunning(this, LocService.class.getName()) )
			startService(new Intent(this, LocService.class));
	}

	/**
	 * The first call sets the adapter; later ones hand it a fresh cursor and close the old one.
	 */
	void refreshList() {
		Cursor friends = FriendDao.queryFriends();
		if( friendList.getAdapter() != null )
			((MonitorListAdapter) friendList.getAdapter()).changeCursor(friends);
		else
			friendList.setAdapter(new MonitorListAdapter(this, this, R.layout.monitorlist_row, friends,
					new String[] { "name", "uid" }, new int[] { R.id.name, R.id.uid }));
	}
}
