/*
 * Builds the operator choices for mobile, DTH, postpaid and electricity screens. Every list starts
 * with a "Select Operator" placeholder whose code is "-1", so real operators begin at index 1.
 * Each call returns a new list, so callers may change it without affecting others. The code, not
 * the icon, identifies an entry, since several entries share one icon.
 */
package in.aldatec.recharge;

import in.aldatec.R;

import java.util.ArrayList;

public class RechargeOperators {
    /**
     * Static, so this single list is shared by every caller for the life of the process.
     */
    public static ArrayList<Object> operatorList = new ArrayList<>();

    /**
     * Only this list is static; the other lists need a RechargeOperators instance.
     */
    public static ArrayList<Operator> getMobileOperators() {
        ArrayList<Operator> list = new ArrayList<>();
        // Callers can check for code "-1" or position 0 to tell that no operator has been chosen.
        list.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        list.add(new Operator("AIRTEL", "2", R.mipmap.airtel));
        list.add(new Operator("IDEA", "6", R.mipmap.idea));
        list.add(new Operator("VODAFONE", "21", R.mipmap.vodafone));
        list.add(new Operator("BSNL STV", "37", R.mipmap.bsnl));
        list.add(new Operator("BSNL TOPUP", "7", R.mipmap.bsnl));
        list.add(new Operator("RELIANCE ", "17", R.mipmap.reliance));
        list.add(new Operator("TATA INDICOM", "18", R.mipmap.indicom));
        list.add(new Operator("DOCOMO", "1", R.mipmap.docomo));
        list.add(new Operator("DOCOMO SPECIAL", "39", R.mipmap.docomo));
        list.add(new Operator("TELENOR TOPUP", "3", R.mipmap.uninor));
        list.add(new Operator("TELENOR STV", "20", R.mipmap.uninor));
        list.add(new Operator("AIRCEL", "22", R.mipmap.aircel));
        list.add(new Operator("JIO", "15", R.mipmap.jio));
        list.add(new Operator("MTNL TOPUP", "26", R.mipmap.mtnl));
        list.add(new Operator("LOOP", "25", R.mipmap.loop));
        return list;
    }

    public ArrayList<Operator> getDthOperators() {
        ArrayList<Operator> list = new ArrayList<>();
        list.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        list.add(new Operator("AIRTEL DTH", "4", R.mipmap.airtel));
        list.add(new Operator("DISH TV", "28", R.mipmap.dishtv));
        list.add(new Operator("SUN TV", "30", R.mipmap.sundirect));
        list.add(new Operator("BIG TV", "29", R.mipmap.big));
        list.add(new Operator("TATA SKY", "5", R.mipmap.tatasky));
        list.add(new Operator("Videocon D2H", "8", R.mipmap.videocondth));
        return list;
    }

    public ArrayList<Operator> getPostpaidOperators() {
        ArrayList<Operator> list = new ArrayList<>();
        list.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        list.add(new Operator("AIRCEL POSTPAID", "33", R.mipmap.aircel));
        list.add(new Operator("AIRTEL POSTPAID", "34", R.mipmap.airtel));
        list.add(new Operator("IDEA POSTPAID", "32", R.mipmap.idea));
        list.add(new Operator("RELIANCE POSTPAID", "35", R.mipmap.reliance));
        // Codes are strings, and this one is not numeric, so they must be sent as text rather than
        // parsed as numbers.
        list.add(new Operator("VODAFONE POSTPAID", "PV", R.mipmap.vodafone));
        list.add(new Operator("DOCOMO POSTPAID", "31", R.mipmap.docomo));
        list.add(new Operator("BSNL POSTPAID", "19", R.mipmap.bsnl));
        return list;
    }

    public ArrayList<Operator> getElectricityOperators() {
        ArrayList<Operator> list = new ArrayList<>();
        list.add(new Operator("Select Operator", "-1", R.mipmap.ic_launcher));
        list.add(new Operator("MSEB", "10", R.mipmap.mseb));
        list.add(new Operator("TOURENT POWER", "11", R.mipmap.torrent));
        list.add(new Operator("UTAR GUJRAT POWER", "12", R.mipmap.ugcl));
        list.add(new Operator("BEST UNDERTAKING - MUMBAI", "40", R.mipmap.best));
        return list;
    }
}
