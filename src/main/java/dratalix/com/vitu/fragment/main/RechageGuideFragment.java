/*
 * Shows a top-up guide screen with the current user's name, ID and contact email, an instruction
 * note, and a vertical list of bank entries drawn by BankAdapter. onCreateView inflates the layout
 * and binds the view fields through ButterKnife. It then reads the user from the static
 * MainActivity.mainActivity and the bank list from the static Constants.banks, and initView fills
 * the views from them. onDestroyView releases the bindings, so the view fields are only usable
 * between these two callbacks.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.adapter.BankAdapter;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.Bank;
import dratalix.com.vitu.model.User;
import dratalix.com.vitu.util.Constants;

import java.util.ArrayList;

public class RechageGuideFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_bottom_note)
    TextView tvBottomNote;
    /**
     * The same list object as Constants.banks, not a copy; when it is null, initView leaves the
     * bank list and the bottom note empty.
     */
    private ArrayList<Bank> banks;
    private BankAdapter bankAdapter;
    private MainActivity mainActivity;
    private Context context;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Takes no arguments because nothing is passed through a Bundle; all data is read from static
     * state when the view is created.
     */
    public static RechageGuideFragment newInstance() {
        RechageGuideFragment fragment = new RechageGuideFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rechage_guide, container, false);
        unbinder = ButterKnife.bind(this, v);
        // MainActivity.mainActivity must already be set when this view is created, or reading its
        // user field a few lines below throws NullPointerException.
        mainActivity = MainActivity.mainActivity;
        context = getContext();
        banks = Constants.banks;
        initView(mainActivity.user);
        return v;
    }

    /**
     * Does nothing when user is null; when banks is null, only the three header fields and the top
     * note are filled. The adapter gets the same user object as the header.
     */
    private void initView(User user) {
        if (user != null) {
            tvName.setText(user.getName());
            // The ID is prefixed as plain text, so an id of 42 shows as "ID: 42".
            tvId.setText("ID: " + String.valueOf(user.getId()));
            tvEmail.setText(user.getEmailContact());
            tvNote.setText("Bạn có thể nạp tiền vào tài khoản bằng cách chuyển khoản cho chúng tôi theo cú pháp bên dưới và chờ đợi trong vòng từ 5 đến 30 phút để admin xác thực.");
            if (banks != null) {
                Log.e("Debug", banks.toString());
                linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                bankAdapter = new BankAdapter(banks, context, user);
                rvBank.setLayoutManager(linearLayoutManager);
                bankAdapter.setMyOnClickItem(new MyOnClickItem() {
                    @Override
                    public void onClickItem(View view, Object object, int position) {

                    }
                });
                rvBank.setAdapter(bankAdapter);
                // Html.fromHtml turns the bold label and the black italic body into spans, so
                // setText keeps that styling in the TextView.
                Spanned sp = Html.fromHtml("<b>Lưu ý: </b> <i><font color='black'>1000 VNĐ = 1 điểm.\nNội dung nạp tiền bên trên đã bao gồm ID và số điện thoại của bạn, đảm bảo an toàn cho quá trình chuyển khoản.</font></i>");
                tvBottomNote.setText(sp);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the fragment drops its references to the destroyed view hierarchy; a
        // second unbind of the same binding would throw.
        unbinder.unbind();
    }
}
