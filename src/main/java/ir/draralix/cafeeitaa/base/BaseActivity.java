/*
 * Base of the app's activities. It loads the saved splash data as appData and owns one EitaApi
 * that attached fragments share. It also offers a two-button dialog, a short toast and a single
 * progress dialog.
 */
package ir.draralix.cafeeitaa.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.*;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.models.Splash;
import ir.draralix.cafeeitaa.server.eitaapi.EitaApi;

public class BaseActivity extends AppCompatActivity {

    public Splash appData;
    public EitaApi eitaApi = new EitaApi();
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because fragments restored there attach and copy appData in
        // BaseFragment.onAttach. With nothing saved, "{}" gives a Splash whose fields are all
        // null, false or zero.
        appData = new Gson().fromJson(getSharedPreferences("app", MODE_PRIVATE).getString("splash", "{}"), Splash.class);
        super.onCreate(savedInstanceState);
    }

    public void PopUpDialog(String title, String message, String description, String okText, String cancelText,
                            View.OnClickListener okListener, View.OnClickListener cancelListener, boolean cancelable) {
        new AlertDialog.Builder(this).setTitle(title).setCancelable(cancelable)
                .setMessage(description == null ? message : message + "\n\n" + description)
                .setPositiveButton(okText, (dialog, which) -> onButton(okListener))
                .setNegativeButton(cancelText, (dialog, which) -> onButton(cancelListener)).show();
    }

    /**
     * Buttons pass the listener a null View; a null listener only lets the dialog close.
     */
    private static void onButton(View.OnClickListener listener) {
        if (listener != null) listener.onClick(null);
    }

    public void Toast(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }

    /**
     * Only the latest dialog is kept, and HideProgress does nothing if ShowProgress never ran.
     */
    public void ShowProgress() { progress = ProgressDialog.show(this, null, null); }

    public void HideProgress() { if (progress != null) progress.dismiss(); }
}
