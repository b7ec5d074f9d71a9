package com.brarevik.yimi.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import unnamed.CheckedChangeListener;
import unnamed.HierarchyChangeDelegate;
import unnamed.OnCheckedStateListener;

/**
 * A LinearLayout that keeps a single checked RadioButton, tracked by view id. It covers direct
 * children and RadioButtons nested inside child ViewGroups.
 */
public class MyRadioGroup extends LinearLayout {

    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // set while the group itself changes the checked state of its buttons
    private boolean internalCheck = false;
    //用户设置的选中监听
    private OnCheckedStateListener onCheckedChangeListener;
    //监听子控件的添加和移除
    private HierarchyChangeDelegate hierarchyChangeListener;

    public MyRadioGroup(Context context) {
        super(context);

        // Only this constructor forces vertical. The XML constructor keeps the orientation given
        // in attributes.
        setOrientation(VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initListeners();
    }

    // 初始化listener
    private void initListeners() {
        //处理选择的checkedListener
        this.checkedChangeListener = new CheckedChangeListener(this, null);
        //处理viewgroup下的组件结构的监听
        this.hierarchyChangeListener = new HierarchyChangeDelegate(this ,null);
        // This calls super directly. The override below would store the delegate as the user
        // listener instead of installing it.
        super.setOnHierarchyChangeListener(this.hierarchyChangeListener);
    }

    /** {@inheritDoc} */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        HierarchyChangeDelegate.setUserListener(this.hierarchyChangeListener, listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (this.checkedId != View.NO_ID) {
            // During inflation addView has already set checkedId. This re-checks that button and
            // notifies the listener again with the same id.
            this.internalCheck = true;
            setButtonChecked(this.checkedId, true);
            this.internalCheck = false;
            setCheckedId(this.checkedId);
        }
    }

    // 重写addView
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // This runs before super.addView, so findViewById below cannot reach the new child, even
        // when it shares the previous checked id. The listener is also notified before the child
        // is attached.
        if (child instanceof RadioButton) {
            //如果是直接的radioButton
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                this.internalCheck = true;
                //取消原有的被checked标记，从而改变为当前被checked
                if (this.checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                this.internalCheck = false;
                setCheckedId(button.getId());
            }
        } else if(child instanceof ViewGroup){
            // The first checked RadioButton found in the group is used.
            final RadioButton button = findFirstCheckedButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                this.internalCheck = true;
                //取消原有的被checked标记，从而改变为当前被checked
                if (this.checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                this.internalCheck = false;
                setCheckedId(button.getId());
            }
        }
        // super的addView自己内部会判断好LayoutParams
        super.addView(child, index, params);
    }

    /**
     * 递归查找ViewGroup中的最后一个RadioButton
     */
    public RadioButton findCheckedButton(ViewGroup vGroup) {
        // The result is the last RadioButton found among the children and their descendants.
        // Sub-groups without a RadioButton do not replace an earlier result.
        int size = vGroup.getChildCount();
        RadioButton retB = null;
        for(int i=0; i<size; i++) {
            if (vGroup.getChildAt(i) instanceof RadioButton) {
                retB = (RadioButton)vGroup.getChildAt(i);
            } else if(vGroup.getChildAt(i) instanceof ViewGroup) {
                RadioButton found = findCheckedButton((ViewGroup) vGroup.getChildAt(i));
                if (found != null) {
                    retB = found;
                }
            }
        }
        return retB;
    }

    /**
     * 递归查找ViewGroup中的第一个被checked的RadioButton
     */
    private RadioButton findFirstCheckedButton(ViewGroup vGroup) {
        for (int i = 0; i < vGroup.getChildCount(); i++) {
            View c = vGroup.getChildAt(i);
            if (c instanceof RadioButton && ((RadioButton) c).isChecked()) {
                return (RadioButton) c;
            }
            if (c instanceof ViewGroup) {
                RadioButton b = findFirstCheckedButton((ViewGroup) c);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Stores the checked id and notifies the listener, if one is set.
     */
    private void setCheckedId(int checkedId) {
        // This notifies on every call, including when the id is unchanged.
        this.checkedId = checkedId;
        //处理Listener
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, this.checkedId);
        }
    }

    /**
     * <p>Sets the checked state of the RadioButton with the given id.</p>
     *
     * @param id    The radio button view id
     * @param checked   The new check state of this button
     */
    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches this view and all its descendants. Ids that are missing or do not
        // belong to a RadioButton are ignored.
        View checkedView = findViewById(id);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Sets the listener notified when the checked radio button changes.
     * 注意，当setCheckedId的时候就会调用
     */
    public void setOnCheckedChangeListener(OnCheckedStateListener l) {
        onCheckedChangeListener = l;
    }

    @Override
    public MyRadioGroup$LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MyRadioGroup$LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MyRadioGroup$LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new MyRadioGroup$LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 访问内部状态的静态方法
    public static void setCheckedIdOf(MyRadioGroup myRaGroup, int id) {
        myRaGroup.setCheckedId(id);
    }

    public static void setButtonCheckedById(MyRadioGroup myRaGroup, int id, boolean checked) {
        myRaGroup.setButtonChecked(id, checked);
    }

    public static boolean isInternalCheck(MyRadioGroup myRaGroup) {
        return myRaGroup.internalCheck;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setInternalCheck(MyRadioGroup myRaGroup, boolean internalCheck) {
        myRaGroup.internalCheck = internalCheck;
        return internalCheck;
    }

    public static int getCheckedId(MyRadioGroup myRaGroup) {
        return myRaGroup.checkedId;
    }

    public static CompoundButton.OnCheckedChangeListener getCheckedChangeListener(MyRadioGroup ownRaGroup) {
        return ownRaGroup.checkedChangeListener;
    }

}
