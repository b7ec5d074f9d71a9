/*
 * Applies the replies of the letter worker threads to ThanksLetterFragment on the handler's looper
 * thread, branching on msg.what. Codes 11, 12 and 13 report an action on a single letter and, on
 * success, reload the list by memberID. Code 10 replaces the list with the returned page, 1090
 * appends the returned page, and 14 only ends the pull-to-refresh animation. retCode is matched
 * with equals against Integer 0 and 1, so any other value or type is ignored without a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brarevik.yimi.doctor.ui.work.thanksletter.ThanksLetterFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThanksLetterHandler extends Handler {
    final ThanksLetterFragment fragment;

    public ThanksLetterHandler(ThanksLetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception is logged, such as a reply without retCode or without a field read
        // below. A malformed reply then leaves the screen unchanged and shows no toast.
        try {
            switch (msg.what) {
                case 13:
                    // On failure the server's retMsg is shown; case 11 below shows the fixed
                    // opFailMsg instead.
                    if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                        FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                        return;
                    } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                        FileUtils.showToast(this.fragment.getActivity(), AppConstants.opOkMsg);
                        HashMap hashMap = new HashMap();
                        hashMap.put("memberID", AppConstants.memberId);
                        // The reload sends only memberID, with no pageNumber, through
                        // fetchLetters, the same method that pull-down refresh calls with
                        // pageNumber "1".
                        this.fragment.fetchLetters(hashMap);
                        return;
                    } else {
                        return;
                    }
                case 12:
                    if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                        FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                        return;
                    } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                        FileUtils.showToast(this.fragment.getActivity(), AppConstants.opOkMsg);
                        HashMap hashMap2 = new HashMap();
                        hashMap2.put("memberID", AppConstants.memberId);
                        this.fragment.fetchLetters(hashMap2);
                        return;
                    } else {
                        return;
                    }
                case 11:
                    if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                        FileUtils.showToast(this.fragment.getActivity(), AppConstants.opFailMsg);
                        return;
                    } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                        FileUtils.showToast(this.fragment.getActivity(), AppConstants.opOkMsg);
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("memberID", AppConstants.memberId);
                        this.fragment.fetchLetters(hashMap3);
                        return;
                    } else {
                        return;
                    }
                case 10:
                    // Both list cases stop the refresh animation before checking retCode, so the
                    // spinner ends even on failure. With no refresh view, the reply is not applied
                    // at all.
                    if (ThanksLetterFragment.getRefreshList(this.fragment) != null) {
                        ThanksLetterFragment.getRefreshList(this.fragment).onRefreshComplete();
                        if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                            FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                            return;
                        } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                            // data is JSON text and is stored first, since the next four lines
                            // read firstPage, lastPage, pageNumber and list from the stored map.
                            ThanksLetterFragment.setSelectedLetter(this.fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                            // Boolean.valueOf(String) is true only for "true" in any letter case;
                            // any other text, such as "1", gives false.
                            ThanksLetterFragment.setHasMore(this.fragment, Boolean.valueOf(ThanksLetterFragment.getSelectedLetter(this.fragment).get("firstPage").toString()));
                            ThanksLetterFragment.setEndReached(this.fragment, Boolean.valueOf(ThanksLetterFragment.getSelectedLetter(this.fragment).get("lastPage").toString()));
                            // Pull-up adds one to this stored index, so a reply with pageNumber 2
                            // makes the next load ask for page 3. A non-numeric pageNumber throws
                            // here after the two flags are already updated, leaving the page index
                            // and the list unchanged.
                            ThanksLetterFragment.setPageIndex(this.fragment, Integer.valueOf(ThanksLetterFragment.getSelectedLetter(this.fragment).get("pageNumber").toString()));
                            // Case 10 replaces the fragment's list and hands that same list object
                            // to the adapter, which also toggles the empty view.
                            ThanksLetterFragment.setLetters(this.fragment, JsonUtils.parseJsonObjectList(ThanksLetterFragment.getSelectedLetter(this.fragment).get("list").toString()));
                            ThanksLetterFragment.getAdapter(this.fragment).setItems(ThanksLetterFragment.getLetters(this.fragment));
                            if (ThanksLetterFragment.getLetters(this.fragment).isEmpty()) {
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                case 1090:
                    if (ThanksLetterFragment.getRefreshList(this.fragment) != null) {
                        ThanksLetterFragment.getRefreshList(this.fragment).onRefreshComplete();
                        if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(0))) {
                            FileUtils.showToast(this.fragment.getActivity(), ((Map) msg.obj).get("retMsg").toString());
                            return;
                        } else if (((Map) msg.obj).get("retCode").equals(Integer.valueOf(1))) {
                            ThanksLetterFragment.setSelectedLetter(this.fragment, JsonUtils.parseJsonObject(((Map) msg.obj).get("data").toString()));
                            ThanksLetterFragment.setHasMore(this.fragment, Boolean.valueOf(ThanksLetterFragment.getSelectedLetter(this.fragment).get("firstPage").toString()));
                            ThanksLetterFragment.setEndReached(this.fragment, Boolean.valueOf(ThanksLetterFragment.getSelectedLetter(this.fragment).get("lastPage").toString()));
                            ThanksLetterFragment.setPageIndex(this.fragment, Integer.valueOf(ThanksLetterFragment.getSelectedLetter(this.fragment).get("pageNumber").toString()));
                            List<Map<String, Object>> letters = new ArrayList();
                            letters = JsonUtils.parseJsonObjectList(ThanksLetterFragment.getSelectedLetter(this.fragment).get("list").toString());
                            // An empty page changes nothing, so the adapter and the empty view
                            // keep showing the earlier rows.
                            if (!letters.isEmpty()) {
                                // addAll grows the fragment's existing list in place, so that list
                                // must be modifiable. For example, 10 rows plus a page of 10 gives
                                // 20, and setItems then redraws with the same list object.
                                ThanksLetterFragment.getLetters(this.fragment).addAll(letters);
                                ThanksLetterFragment.getAdapter(this.fragment).setItems(ThanksLetterFragment.getLetters(this.fragment));
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                case 14:
                    if (ThanksLetterFragment.getRefreshList(this.fragment) != null) {
                        ThanksLetterFragment.getRefreshList(this.fragment).onRefreshComplete();
                        return;
                    }
                    return;
                default:
                    // Unknown codes go to Handler's default handleMessage, which does nothing.
                    super.handleMessage(msg);
                    return;
            }
        } catch (Exception e) {
            Log.e("ThanksLetterHandler", "handleMessage failed", e);
        }
    }
}
