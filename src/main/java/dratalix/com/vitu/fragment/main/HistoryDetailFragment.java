/*
 * Shows one history record read-only. newInstance stores the History in the arguments under
 * "HISTORY_DETAIL". onCreateView binds the layout, reads the record back and, when present, passes
 * it to setupDetail. setupDetail fills the text fields: date, transaction and contact data, class
 * and subject names, address, student count, schedule and fees. It builds the rating list only
 * when the record carries rates. HistoryFragment opens this fragment after loading rates into the
 * record.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.adapter.RatingAdapter;
import dratalix.com.vitu.model.History;
import dratalix.com.vitu.model.Rate;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class HistoryDetailFragment extends Fragment {
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_id_transaction)
    TextView tvIdTransaction;
    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num_student)
    TextView tvNumStudent;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.tv_fee_day)
    TextView tvFeeDay;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    Unbinder unbinder;
    private History history;
    private Context context;
    @BindView(R.id.rv_rating)
    RecyclerView rvRating;
    private LinearLayoutManager linearLayoutManager;
    private RatingAdapter ratingAdapter;
    @BindView(R.id.ln_rating)
    LinearLayout lnRating;
    private MainActivity mainActivity;


    /**
     * Putting the record in the arguments lets it survive when the system recreates the fragment.
     * For this, History must be Serializable.
     */
    public static HistoryDetailFragment newInstance(History history) {
        HistoryDetailFragment fragment = new HistoryDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("HISTORY_DETAIL", history);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        mainActivity = MainActivity.mainActivity;
        context = getContext();
        // If either the arguments or the record is missing, the event is logged and the fields
        // keep their layout defaults.
        if (getArguments() != null) {
            history = (History) getArguments().getSerializable("HISTORY_DETAIL");
            if (history == null) {
                Log.e("Loi null history", "1111");
            } else {
                setupDetail(history);
            }
        } else {
            Log.e("Loi null Argument", "history 12121212");
        }

        return view;
    }

    private void setupDetail(History history) {
        // getTimeStart is read as epoch milliseconds in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(history.getTimeStart());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. For example, 5 January 2020 renders as
        // "5/1/2020", with no zero padding.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tvTimer.setText(day + "/" + month + "/" + year);
        tvIdTransaction.setText(history.getIdTransaction());
        tvParentName.setText(history.getNameParent());
        tvPhone.setText(history.getPhoneNumberTransactionParent());

        // Class and subject codes are both resolved against Constants.classLearns, and the city
        // code against Constants.cities.
        String className = Utils.getClassName(Constants.classLearns, history.getClassStudent());
        tvClass.setText(className);
        String subjectName = Utils.getSubjectName(Constants.classLearns, history.getSubject());
        tvSubject.setText(subjectName);
        // Builds the address as "home, street, county, city name", with only the city turned from
        // a code into a name.
        String address = history.getHomeNumberClass() + ", " + history.getStreetClass() + ", " + history.getCountyClass() + ", " + Utils.getCityName(Constants.cities, history.getCityClass());
        tvAddress.setText(address);
        // The count is followed by a fixed label, and both fee fields end with the VNĐ currency
        // label after Utils.formatNumberMoney.
        tvNumStudent.setText(history.getNumberStudent() + " học sinh");
        tvSchedule.setText(Utils.parseSchedule(history.getSchedule()));
        tvFeeDay.setText(Utils.formatNumberMoney(history.getFeePerWeek()) + " VNĐ");
        tvTotalFee.setText(Utils.formatNumberMoney(history.getTotalFee()) + " VNĐ");

        // A null or empty rates list hides the whole rating block. Otherwise the list is built
        // first and then the block is shown.
        if (history.getRates() != null && history.getRates().size() > 0) {
            initRecyclerView(history.getRates());
            lnRating.setVisibility(View.VISIBLE);
            Log.e("initRecyclerView->", history.getRates().toString());
        } else {
            lnRating.setVisibility(View.GONE);
        }
    }

    /**
     * Each call creates a new vertical layout manager and a new RatingAdapter over the given list.
     */
    public void initRecyclerView(ArrayList<Rate> rates) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ratingAdapter = new RatingAdapter(rates, context);
        rvRating.setLayoutManager(linearLayoutManager);
        rvRating.setAdapter(ratingAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are cleared here, so nothing may touch them after this point.
        unbinder.unbind();
    }

}
