/*
 * Fills the seven text fields of a BankAdapter row holder from views in the row layout, and nulls
 * them on unbind. Each id must be present and must be a TextView, or construction throws. Unlike
 * the activity bindings there is no decor-view constructor, so the caller must pass the row's
 * view. unbind nulls the target reference before the fields, so a second call throws instead of
 * clearing anything.
 */
package dratalix.com.vitu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dratalix.com.vitu.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolder target;

  @UiThread
  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBankShortName = Utils.findRequiredViewAsType(source, R.id.tv_bank_short_name, "field 'tvBankShortName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBene = Utils.findRequiredViewAsType(source, R.id.tv_bene, "field 'tvBene'", TextView.class);
    target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_acc, "field 'tvAcc'", TextView.class);
    target.tvAtBank = Utils.findRequiredViewAsType(source, R.id.tv_at_bank, "field 'tvAtBank'", TextView.class);
    target.tvNumMoney = Utils.findRequiredViewAsType(source, R.id.tv_num_money, "field 'tvNumMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankShortName = null;
    target.tvBankName = null;
    target.tvBene = null;
    target.tvAcc = null;
    target.tvAtBank = null;
    target.tvNumMoney = null;
    target.tvContent = null;
  }
}
