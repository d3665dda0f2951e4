/*
 * Lists History records in a RecyclerView, one item_history row each, showing the labelled parent
 * name, subject, start date and total fee. The subject code is turned into a name by
 * Utils.getSubjectName against Constants.classLearns. The start time is split into day, month and
 * year with one shared Calendar, and the fee is formatted by Utils.formatNumberMoney with a VNĐ
 * suffix. Tapping a row passes the row view, its History and its position to the listener from
 * setMyOnClickItem.
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.History;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private ArrayList<History> histories;
    private MyOnClickItem myOnClickItem;
    private Context context;
    private Calendar calendar = Calendar.getInstance();

    public HistoryAdapter(ArrayList<History> histories, Context context) {
        this.histories = histories;
        this.context = context;
    }

    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    public void setData(ArrayList<History> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false);
        return new HistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.tvParentName.setText("Tên PH: " + histories.get(i).getNameParent());

        String subject = "Môn học: " + Utils.getSubjectName(Constants.classLearns, histories.get(i).getSubject());
        viewHolder.tvSubject.setText(subject);

        // The single Calendar field is reused for every row, which works because binding runs on
        // the UI thread one row at a time.
        calendar.setTimeInMillis(histories.get(i).getTimeStart());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so one is added. Day 5 with month index 2 prints as "5/3/"
        // followed by the year, with no zero padding.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        String dateStart = "Ngày bắt đầu: " + date + "/" + month + "/" + year;
        viewHolder.tvDateStart.setText(dateStart);

        String totalFee = "Tổng học phí: " + Utils.formatNumberMoney(histories.get(i).getTotalFee()) + " VNĐ";
        viewHolder.tvTotalFee.setText(totalFee);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler is replaced on every bind, so a recycled row reports the position
                // and item from its latest bind; myOnClickItem must be set before any tap.
                myOnClickItem.onClickItem(view, histories.get(i), i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_parent_name)
        TextView tvParentName;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_date_start)
        TextView tvDateStart;
        @BindView(R.id.tv_total_fee)
        TextView tvTotalFee;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
