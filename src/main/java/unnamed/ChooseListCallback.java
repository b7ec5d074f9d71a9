package unnamed;

import java.util.HashMap;

/**
 * Told which row (its map) was picked in a ChooseListFragment.
 */
public interface ChooseListCallback {
	public void onItemSelected(HashMap<String, Object> item);
}
