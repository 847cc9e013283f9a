/*
 * Binds each friend row of the cursor into a cached set of views and sets its state, locate and
 * connect controls from the FriendRegistry subscription flag. The buttons dispatch to
 * ConnectButtonListener and LocateButtonListener, which act through the tracker service on the uid
 * held in the row's holder.
 */
package com.jaltevo.locationmonitor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class MonitorListAdapter
		extends SimpleCursorAdapter {

	Context context;
	LayoutInflater inflater;
	
	final MonitorActivity monitorActivity;
	
	public MonitorListAdapter(MonitorActivity activity, Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		
		monitorActivity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		ListRowHolder holder;
		
		// A recycled row keeps its holder; text, uid and state are filled in for every row.
		if( convertView != null )
			holder = (ListRowHolder) convertView.getTag();
		else {
			holder = new ListRowHolder( this );

			convertView = this.inflater.inflate(R.layout.monitorlist_row, null);
			
			holder.stateImage = (ImageView) convertView.findViewById(R.id.state);
			holder.connButton = (ImageButton) convertView.findViewById(R.id.conn);
			holder.locateButton = (ImageButton) convertView.findViewById(R.id.locate);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.uidText = (TextView) convertView.findViewById(R.id.uid);
			
			convertView.setTag(holder);
		}
		
		// The cursor is repositioned on every call; column 1 is the name and column 2 the uid,
		// following the friends query's column order.
		this.getCursor().moveToPosition(position);
		holder.nameText.setText( this.getCursor().getString(1) );
		holder.uidText.setText( String.valueOf(this.getCursor().getInt(2)) );

		holder.uid = this.getCursor().getInt(2);
		
		// state drawables are consecutive resources, one per row position
		holder.stateImage.setBackgroundResource(R.drawable.state_0 + position);
		FriendInfo friend = FriendRegistry.getFriend(holder.uid);
		// With no registry entry for the uid, the state, locate and connect background keep
		// their current look.
		if( friend != null ) {
			// The state image and locate button are enabled only for subscribed friends;
			// ConnectButtonListener reads the state image's enabled flag to choose subscribe or
			// unsubscribe.
			holder.stateImage.setEnabled( friend.subscribed );
			holder.locateButton.setEnabled( friend.subscribed );
			if( friend.subscribed )
				holder.connButton.setBackgroundResource(R.drawable.unsubctrl_drawablelist);
			else
				holder.connButton.setBackgroundResource(R.drawable.subctrl_drawablelist);
		}
		// The connect button is enabled on every row, in the registry or not.
		holder.connButton.setEnabled(true);
		
		// New listeners are attached on every bind; they keep the holder rather than a uid, so a
		// recycled row acts on whatever uid it shows at click time.
		holder.connButton.setOnClickListener(new ConnectButtonListener( this, holder ));
		holder.locateButton.setOnClickListener(new LocateButtonListener( this, holder ));

		return convertView;
	}
}
