/*
 * Lists bank transfer details in a RecyclerView, with one item_bank row per Bank. Each row shows
 * the bank's short and full names, then label-value lines built as HTML with bold labels and
 * italic values: recipient, account number in red, branch, and a fixed placeholder amount. The
 * last line is the transfer content, composed from the user's phone number and id rather than from
 * the bank, so it reads the same on every row. setData swaps the whole list and redraws
 * everything.
 */
package dratalix.com.vitu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dratalix.com.vitu.R;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.Bank;
import dratalix.com.vitu.model.User;

import java.util.ArrayList;
import java.util.Calendar;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.ViewHolder> {
    private ArrayList<Bank> banks;
    private MyOnClickItem myOnClickItem;
    private Context context;
    private User user;
    private Calendar calendar = Calendar.getInstance();

    public BankAdapter(ArrayList<Bank> banks, Context context, User user) {
        this.banks = banks;
        this.context = context;
        this.user = user;
    }

    public void setMyOnClickItem(MyOnClickItem myOnClickItem) {
        this.myOnClickItem = myOnClickItem;
    }

    /**
     * The list is stored by reference, and notifyDataSetChanged makes every visible row rebind
     * against it.
     */
    public void setData(ArrayList<Bank> list) {
        this.banks = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bank, viewGroup, false);
        return new BankAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankAdapter.ViewHolder viewHolder, int i) {
        final Bank bank = banks.get(i);
        // A null entry skips all the setText calls, so a recycled row keeps showing what it held
        // before.
        if (bank != null) {
            viewHolder.tvBankShortName.setText(bank.getShortName());
            viewHolder.tvBankName.setText(bank.getNameBank());

            Spanned result = Html.fromHtml("<b>Khách hàng nhận tiền:</b> <i>" + bank.getBene() + "</i>");
            viewHolder.tvBene.setText(result);

            result = Html.fromHtml("<b>Số tài khoản:</b> <i><font color='red'>" + bank.getAcc() + "</font></i>");
            viewHolder.tvAcc.setText(result);

            result = Html.fromHtml("<b>Tại ngân hàng (chi nhánh):</b> <i><font color='black'>" + bank.getAtBank() + "</font></i>");
            viewHolder.tvAtBank.setText(result);

            result = Html.fromHtml("<b>Số tiền:</b> <i><font color='black'>    xxx.xxx.xxx VNĐ</font></i>");
            viewHolder.tvNumMoney.setText(result);

            // For example, a user with phone 0901 and id 7 gets "VITUTO 0901 NAP 7" in red.
            result = Html.fromHtml("<b>Nội dung nạp:</b> <i><font color='red'>VITUTO " + user.getPhoneNumber() + " NAP " + user.getId() + "</font></i>");
            viewHolder.tvContent.setText(result);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, so both the constructor and setData need a real list; an
        // empty one simply shows no rows.
        return banks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_short_name)
        TextView tvBankShortName;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bene)
        TextView tvBene;
        @BindView(R.id.tv_acc)
        TextView tvAcc;
        @BindView(R.id.tv_at_bank)
        TextView tvAtBank;
        @BindView(R.id.tv_num_money)
        TextView tvNumMoney;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View view) {
            super(view);
            // Binding happens once per holder when it is created, not on every onBindViewHolder
            // call.
            ButterKnife.bind(this, view);
        }
    }
}
