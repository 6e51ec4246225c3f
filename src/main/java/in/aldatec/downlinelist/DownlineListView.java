/*
 * Callbacks the presenter uses to update the downline screen; DownlineListActivity implements
 * them.
 */
package in.aldatec.downlinelist;

import in.aldatec.model.UserInfo;

import java.util.ArrayList;

public interface DownlineListView {


    public void showDownlines(ArrayList<UserInfo> downlines);

    public void showMessage(String message);

    public void showLoading();

    public void hideLoading();
}
