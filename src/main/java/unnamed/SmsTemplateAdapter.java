/*
 * Renders the owner's SMS templates as read-only rows showing name, content, yes/no effective flag
 * and object code, with edit and delete buttons per row. Edit opens ReWriteSMSFragment through
 * EditTemplateClickListener and delete starts a server delete through DeleteTemplateClickListener;
 * both keep the row position to look the template up again later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

class SmsTemplateAdapter extends BaseAdapter {
    final SmsTemplateTabFactory owner;
    /**
     * These view fields are overwritten on each getView call, so after a pass they hold the views
     * of the last row built.
     */
    LinearLayout itemLayout;
    EditText nameEdit;
    EditText contentEdit;
    TextView objCodeText;
    TextView effectiveText;

    public SmsTemplateAdapter(SmsTemplateTabFactory owner) {
        this.owner = owner;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.owner.templates.size();
    }

    @Override
    public Object getItem(int position) {
        return this.owner.templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is replaced by a new inflation every time rather than reused.
        convertView = LayoutInflater.from(this.owner.activity).inflate(R.layout.item_sms_template, (ViewGroup) null);
        this.itemLayout = (LinearLayout) convertView.findViewById(R.id.id_layout_2);
        this.nameEdit = (EditText) this.itemLayout.findViewById(R.id.id_text_name);
        this.contentEdit = (EditText) this.itemLayout.findViewById(R.id.id_sms_content);
        this.objCodeText = (TextView) this.itemLayout.findViewById(R.id.id_text_obj_code);
        this.effectiveText = (TextView) this.itemLayout.findViewById(R.id.id_text_check);
        this.nameEdit.setText(this.owner.templates.get(position).get("templateName").toString());
        this.contentEdit.setText(this.owner.templates.get(position).get("templateContent").toString());
        // isEffective is matched as text: "true" shows 是 (yes), "false" shows 否 (no), and any
        // other value leaves the layout's own text.
        if (this.owner.templates.get(position).get("isEffective").toString().equals("true")) {
            this.effectiveText.setText("是");
        } else if (this.owner.templates.get(position).get("isEffective").toString().equals("false")) {
            this.effectiveText.setText("否");
        }

        this.objCodeText.setText(this.owner.templates.get(position).get("objCodeName").toString());
        // Making the two edit fields unfocusable keeps them from taking input, so they only
        // display the template.
        this.nameEdit.setFocusable(false);
        this.contentEdit.setFocusable(false);
        Button editButton = (Button) convertView.findViewById(R.id.btn_edit);
        Button deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
        editButton.setOnClickListener(new EditTemplateClickListener(this, position));
        deleteButton.setOnClickListener(new DeleteTemplateClickListener(this, position));
        return convertView;
    }
}
