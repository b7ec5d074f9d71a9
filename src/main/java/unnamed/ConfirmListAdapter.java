/*
 * Binds the to-be-confirmed order list, where each item is a map of server fields and each row
 * shows type, nickname, name, service time and a picture loaded asynchronously from the server,
 * plus confirm and cancel buttons. setItems swaps the backing list, toggles the fragment's
 * empty-text view and redraws the list. The buttons report clicks to the fragment itself, with the
 * row position as their tag, so the fragment can tell which order was tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.work.tobeconfirm.ToBeConfromFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmListAdapter extends BaseAdapter implements ListAdapter {
	
	final ToBeConfromFragment fragment;
	
    /**
     * Assigned by reference, so later edits to the caller's list show up here once the list is
     * redrawn.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private int layoutId;
    private Context context;
    
    public ConfirmListAdapter(ToBeConfromFragment fragment, Context context, int layoutId, List<Map<String, Object>> items){
    	this.fragment = fragment;
    	this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }
	
    public void setItems(List<Map<String, Object>> items){
    	this.items = items;
    	if(items.isEmpty()){
    		ToBeConfromFragment.getEmptyText(fragment).setVisibility(View.VISIBLE);
    	}else{
    		ToBeConfromFragment.getEmptyText(fragment).setVisibility(View.GONE);
    	}
    	super.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
    	// The id is just the position, so an order's id changes when rows above it are removed.
    	return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//视图容器  
        ViewHolder holder ;
            
        // A row view is inflated only when the list has none to recycle; its widgets are then
        // looked up once and kept in a ViewHolder on the view's tag.
        if(convertView==null){//如果当前没有todoitem视图，那么就新建一个  
            synchronized (fragment) {	
				convertView = fragment.getActivity().getLayoutInflater().inflate(layoutId, parent, false);
				
                holder = new ViewHolder(this);
                //得到各个控件的对象
                holder.typeText = (TextView) convertView.findViewById(R.id.type_text);
                holder.picture = (ImageView) convertView.findViewById(R.id.image);
                holder.nickText = (TextView) convertView.findViewById(R.id.text_nick);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
                holder.serviceText = (TextView) convertView.findViewById(R.id.time_text);
                holder.confirmButton = (Button) convertView.findViewById(R.id.doctor_btn_confirm);
                holder.cancelButton = (Button) convertView.findViewById(R.id.doctor_btn_cancel);

                convertView.setTag(holder);
                
				}
            }else{ 
            	holder =   (ViewHolder)convertView.getTag();  
            }
        
        //异步加载图片
        ImageLoader.getInstance().displayImage(
        		NetworkClient.baseUrl+items.get(position).get("pictureUrl")
        		.toString(),
				holder.picture, 
				ImageOptions.photoOptions,
				ToBeConfromFragment.getDataHolder(fragment)
		);
		// orderType must parse as an integer or this throws; here the value is only printed.
		int mType=Integer.valueOf(items.get(position).get("orderType").toString());
		System.out.println(mType);
		
		holder.typeText.setText(items.get(position).get("typeName").toString());
		holder.nickText.setText(items.get(position).get("nickName").toString());
		holder.nameText.setText(items.get(position).get("nameDes").toString());
		holder.serviceText.setText(items.get(position).get("service").toString());
		holder.confirmButton.setText(fragment.getString(R.string.pop_menu_confirm));
		
		// Tags are set on every bind, not only at inflation, because a recycled row would
		// otherwise report the position it was first built for.
		holder.confirmButton.setOnClickListener(fragment);
		holder.confirmButton.setTag(position);
		holder.cancelButton.setOnClickListener(fragment);
		holder.cancelButton.setTag(position);
		return convertView;
	
	}
	
}
