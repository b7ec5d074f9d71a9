/*
 * Holds the title, date and action-container views of one list row. They are looked up by id once
 * when the row is created, so rebinding a recycled row needs no further lookups.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

class  NoteViewHolder{	
	final NoteListAdapter adapter; // 所属的adapter
	TextView titleView;
    TextView timeView;
    ViewGroup actionContainer; // 删除按钮布局
	NoteViewHolder(NoteListAdapter adapter,View itemView){
		this.adapter = adapter;
		titleView = (TextView) itemView.findViewById(R.id.row_note_title);
		timeView = (TextView) itemView.findViewById(R.id.row_note_date);
		actionContainer = (ViewGroup) itemView.findViewById(R.id.actionContainer);
	}	
}
