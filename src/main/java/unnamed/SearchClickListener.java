package unnamed;

import android.view.View;

import com.brarevik.yimi.doctor.util.chooselistactivity.ChooseListFragment;

import java.util.HashMap;

/**
 * The chooser's search button: an empty field loads the whole list, a text searches by it.
 */
public class SearchClickListener implements View.OnClickListener {
	final ChooseListFragment fragment;

	public SearchClickListener(ChooseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String keyWord = fragment.getSearchEdit().getText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		if (keyWord.isEmpty()) {
			fragment.load(params);
		} else {
			params.put("keyWord", keyWord);
			fragment.search(params);
		}
	}
}
