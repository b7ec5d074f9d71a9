/*
 * Hosts a ChooseListFragment that shows a list of maps and returns the one the user taps to the
 * calling activity. The "list" parcelable, requestCode and hosID extras from the starting intent
 * are copied into the fragment's arguments, and requestCode also picks the title. On first
 * creation the fragment is added. After recreation, the restored fragment is looked up and given
 * this activity as its listener again.
 */
package com.brarevik.yimi.doctor.util.chooselistactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.util.CustomParcelable2;

import java.util.HashMap;

import unnamed.ChooseListCallback;
import unnamed.TitleBarHelper;

/**
 * 选择界面的类，需要传入一个Map列表作为参数，当用户在界面上点选某个元素时，该元素对应的Map将返回到切换本界面之前的界面
 * 
 */
public class ChooseListActivity extends FragmentActivity implements ChooseListCallback {

  private ChooseListFragment listFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Throws NullPointerException on the next line if the intent has no "list" extra.
    CustomParcelable2 parcelable = (CustomParcelable2) getIntent().getParcelableExtra("list");
    parcelable.getItems();
    // A missing extra gives 0, which falls to the default title below.
    int requestCode = getIntent().getIntExtra("requestCode", 0);
    String hosID = getIntent().getStringExtra("hosID");
    TitleBarHelper.setupWindow(this, R.layout.activity_choose_list);
    listFragment = new ChooseListFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("list", parcelable);

    bundle.putInt("requestCode", requestCode);

    bundle.putString("hosID", hosID);
    listFragment.setArguments(bundle);
    listFragment.setListener(this);
    // 10003 gives the "choose hospital" title, 10004 gives "choose department", and any other code
    // gives a placeholder title.
    switch (requestCode) {
      case 10003:
        TitleBarHelper.setupTitleBar(this, "选择医院", "back", "");
        break;
      case 10004:
        TitleBarHelper.setupTitleBar(this, "选择科室", "back", "");
        break;
      default:
        TitleBarHelper.setupTitleBar(this, "选择--", "back", "");
        break;
    }
    // The fragment is added only on first creation; after recreation the fragment manager
    // restores the fragment itself.
    if (savedInstanceState == null) {
      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction fTr = manager.beginTransaction();
      if (!listFragment.isAdded()) {
        fTr.add(R.id.choose_list_content, listFragment);
      }
      fTr.commit();

    } else {
      // The fragment created above is discarded here. The listener is a plain field that does not
      // survive recreation, so it has to be set again on the restored fragment.
      listFragment = (ChooseListFragment) getSupportFragmentManager().findFragmentById(R.id.choose_list_content);
      listFragment.setListener(this);
    }
  }

  @Override
  public void onItemSelected(HashMap<String, Object> item) {
    // The starting intent is reused as the result, so the caller gets back its original extras
    // along with "map".
    Intent intent = getIntent();
    intent.putExtra("map", item);
    setResult(RESULT_OK, intent);
    finish();
  }

}
