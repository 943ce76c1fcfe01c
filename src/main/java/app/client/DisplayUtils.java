/*
 * Works out how many grid columns fit on the screen from dimension resources, and checks whether
 * the package name contains "ctv".
 */
package app.client;

import android.content.Context;

import com.mbm_soft.dtctvnew.R;

public class DisplayUtils {

    public static int getColumnCount(Context context) {
        int columnWidth = context.getResources().getDimensionPixelSize(R.dimen.gv_column_width);
        int popWidth = context.getResources().getDimensionPixelSize(R.dimen.listView_pop_width);

        // Integer division drops any partial column: a 1920 px screen minus a 400 px pop width,
        // over 300 px columns, gives 5.
        return (context.getResources().getDisplayMetrics().widthPixels - popWidth) / columnWidth;
    }

    public static boolean isCtvApp(Context context) {
        return context.getPackageName().contains("ctv");
    }
}
