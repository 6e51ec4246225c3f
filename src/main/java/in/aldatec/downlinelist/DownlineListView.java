package in.aldatec.downlinelist;

import in.aldatec.model.UserSummary;

import java.util.ArrayList;

public interface DownlineListView {


    public void showDownlines(ArrayList<UserSummary> downlines);

    public void showMessage(String message);

    public void showLoading();

    public void hideLoading();
}
