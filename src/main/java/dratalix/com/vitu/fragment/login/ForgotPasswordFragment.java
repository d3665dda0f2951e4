/*
 * Inflates the forgot-password layout and attaches no bindings, listeners or arguments, so the
 * fragment does nothing beyond showing that screen.
 */
package dratalix.com.vitu.fragment.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dratalix.com.vitu.R;

public class ForgotPasswordFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        return view;
    }
}
