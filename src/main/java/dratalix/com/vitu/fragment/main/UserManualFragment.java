/*
 * Shows a fixed user manual made of seven numbered Vietnamese paragraphs, each paired with an
 * image. onCreateView inflates the layout, binds the fourteen view fields through ButterKnife, and
 * keeps the context. It then calls initView, which sets every paragraph and starts a Glide load of
 * a drawable resource into the matching ImageView. onDestroyView unbinds, setting the view fields
 * back to null.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import dratalix.com.vitu.R;

public class UserManualFragment extends Fragment {
    /**
     * Binding from onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_dg1)
    TextView tvDg1;
    @BindView(R.id.img_gd1)
    ImageView imgGd1;
    @BindView(R.id.tv_dg2)
    TextView tvDg2;
    @BindView(R.id.img_gd2)
    ImageView imgGd2;
    @BindView(R.id.tv_gd3)
    TextView tvGd3;
    @BindView(R.id.img_gd3)
    ImageView imgGd3;
    @BindView(R.id.tv_gd4)
    TextView tvGd4;
    @BindView(R.id.img_gd4)
    ImageView imgGd4;
    @BindView(R.id.tv_gd5)
    TextView tvGd5;
    @BindView(R.id.img_gd5)
    ImageView imgGd5;
    @BindView(R.id.tv_gd6)
    TextView tvGd6;
    @BindView(R.id.img_gd6)
    ImageView imgGd6;
    @BindView(R.id.tv_turn_on_noti)
    TextView tvTurnOnNoti;
    @BindView(R.id.img_turn_on_noti)
    ImageView imgTurnOnNoti;
    /**
     * Context taken at view creation; every Glide request in initView is started with it.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_manual, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Must be assigned before initView, because initView passes this field to Glide.with on
        // every image line.
        context = getContext();
        initView();
        return v;
    }

    /**
     * Fills the views as text and image pairs in display order, steps 1.1 to 1.6 and then 2.1. The
     * field names and drawable names mix the prefixes dg and gd (tvDg1 with gd1, tvGd3 with gd3,
     * imgGd2 with dg2), so when renaming, match each pair line by line rather than by pattern.
     */
    private void initView() {
        tvDg1.setText("1.1 Khi có phụ huynh đặt lớp học với các yêu cầu trùng với thông tin của gia sư (môn học, nơi ở hiện tại, giới tính, chất giọng) thì gia sư sẽ nhận được thông báo (hình 1.1).");
        // Glide.with(context) ties the request to that context; load with an int takes a drawable
        // resource id, and into sets the decoded image on the ImageView once loading finishes.
        Glide.with(context).load(R.drawable.gd1).into(imgGd1);
        tvDg2.setText("1.2 Sau khi nhận được thông báo, gia sư chọn \"Xem\" để hiển thị thông tin chi tiết lớp học của thông báo tương ứng, hoặc chọn \"Hủy\" để từ chối lớp học ngay. Nếu trong một thời gian xác định, gia sư không chọn \"Xem\" thì sẽ tự động từ chối lớp học tương ứng (hình 1.2).");
        Glide.with(context).load(R.drawable.dg2).into(imgGd2);
        tvGd3.setText("1.3 Sau khi xem thông kĩ thông tin lớp học, nếu gia sư nhận lớp học này thì ấn \"Chọn ngay\", sau đó màn hình sẽ hiện một thông báo 5% số điểm của giao dịch trong một tháng đầu sẽ bị trừ đi trong tài khoản của gia sư nếu phụ huynh chọn gia sư. Nếu gia sư thấy không phù hợp thì chọn \"Hủy\" để từ chối giao dịch (hình 1.3).");
        Glide.with(context).load(R.drawable.gd3).into(imgGd3);
        tvGd4.setText("1.4 Sau khi bấm \"Chọn ngay\" ở bước 3 thì gia sư sẽ phải đợi phụ huynh gửi số điện thoại xác nhận trong một khoảng thời gian xác định. Nếu phụ huynh không phản hồi ở bước này, giao dịch sẽ bị hủy và gia sư không bị trừ 5% điển ở bước 3 (hình 1.4).");
        Glide.with(context).load(R.drawable.dg4).into(imgGd4);
        tvGd5.setText("1.5 Sau khi phụ huynh phản hồi ở bước 4, 5% điểm ở bước 3 đã bị trừ, gia sư sẽ phải gởi lại số điện thoại của mình để xác nhận kết thúc giao dịch.Khi xác nhận ở bước này, tài khoản gia sư sẽ bị trừ đi 20% số diểm của giao dịch trong một tháng đầu và hoàn thành giao dịch, nếu không xác nhận, gia sư sẽ bị mất 5% điểm ở bước 3(hình 1.5).");
        Glide.with(context).load(R.drawable.dg5).into(imgGd5);
        tvGd6.setText("1.6 Sau khi gia sư xác nhận số điện thoại ở bước 5, sẽ chuyển về màn hình hoàn thành giao dịch với chi tiết lớp học vừa nhận được, bao gồm cả dịa chỉ cụ thể và số điện thoại của phụ huynh để gia sư có thể liên hệ trực tiếp (hình 1.6).");
        Glide.with(context).load(R.drawable.dg6).into(imgGd6);
        tvTurnOnNoti.setText("2.1 Gia sư có thể chọn bật hoặc tắt để không nhận thông báo bằng cách nhấn vào icon thông báo phía góc trên bên phải của màn hình.(hình 2.1).");
        // Last pair: the notification-toggle paragraph and its image.
        Glide.with(context).load(R.drawable.turn_on_noti).into(imgTurnOnNoti);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fourteen fields are null, so initView is only valid between onCreateView
        // and this call.
        unbinder.unbind();
    }
}
