// Stand-in for the in-app purchase check: answers unpaid; only a test's own call may set it.
package Ic;

import android.content.Context;

public class b_2 {
    private static boolean paid = false;

    /** First purchase check: true once paid. */
    public static boolean a(Context context) {
        return paid;
    }

    /** Second purchase check: true once paid. */
    public static boolean b(Context context) {
        return paid;
    }

    /** For tests only: no code path of the app calls this. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }
}
