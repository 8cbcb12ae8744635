/*
 * Base of the app's fragments. On attach it takes appData, the same object the activity holds, and
 * eitaApi from the host, and forwards dialogs, toasts and progress to it. The host must therefore
 * be a BaseActivity, or the cast in onAttach throws ClassCastException. These helpers work only
 * after attach, when activity is set.
 */
package ir.draralix.cafeeitaa.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.draralix.cafeeitaa.models.Splash;
import ir.draralix.cafeeitaa.server.eitaapi.EitaApi;

public class BaseFragment extends Fragment {

    public Splash appData;
    public EitaApi eitaApi;
    private BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
        appData = activity.appData;
        eitaApi = activity.eitaApi;
    }

    public void PopUpDialog(String title, String message, String description, String okText, String cancelText,
                            View.OnClickListener okListener, View.OnClickListener cancelListener, boolean cancelable) {
        activity.PopUpDialog(title, message, description, okText, cancelText, okListener, cancelListener, cancelable);
    }

    public void Toast(String message) { activity.Toast(message); }

    public void ShowProgress() { activity.ShowProgress(); }

    public void HideProgress() { activity.HideProgress(); }
}
