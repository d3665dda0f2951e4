/*
 * Lists the user's history and opens a detail pane for a tapped entry. onCreateView starts with an
 * empty adapter, registers a socket listener for "history" and emits the request. The listener
 * moves its work to the UI thread, parses the list when the first argument is "true", reverses it
 * and hands it to the adapter. A tap fetches that entry's rates over Volley, attaches them to the
 * History and shows HistoryDetailFragment in fl_detail. The visibility of fl_detail records
 * whether a detail is open. onDestroyView removes the listener, cancels pending requests and
 * unbinds.
 */
package dratalix.com.vitu.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dratalix.com.vitu.R;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.adapter.HistoryAdapter;
import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.inf.MyOnClickItem;
import dratalix.com.vitu.model.History;
import dratalix.com.vitu.model.Rate;
import dratalix.com.vitu.util.CustomVolleyRequestQueue;

import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class HistoryFragment extends Fragment {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    Unbinder unbinder;
    private ArrayList<History> histories;
    private HistoryAdapter historyAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Context context;
    /**
     * Kept in a field so onDestroyView can pass the same instance to off.
     */
    private Emitter.Listener onHistory;
    private HistoryFragment historyFragment;
    private MainActivity mainActivity;
    /**
     * Its visibility doubles as state: GONE means no detail is shown, and VISIBLE means one is.
     */
    @BindView(R.id.fl_detail)
    FrameLayout flDetail;
    /**
     * The detail fragment most recently added. removeHistoryDetailFragment removes this instance.
     */
    private HistoryDetailFragment historyDetailFragment;
    @BindView(R.id.tv_notification)
    TextView tvNotification;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        mainActivity = MainActivity.mainActivity;
        historyFragment = this;
        context = getContext();
        // The adapter is created over an empty list so it exists before any socket reply. Replies
        // then replace its data through setData.
        histories = new ArrayList<>();
        initRecyclerView(histories);

        onHistory = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pattern has no special characters, so only the exact text "true"
                        // counts as success. Anything else shows the notification text.
                        if (args[0].toString().matches("true")) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            try {
                                // Replaces the field with the parsed list. A malformed payload
                                // throws and is caught below, leaving the adapter's data
                                // untouched.
                                histories = gson.fromJson(args[1].toString(), new TypeToken<List<History>>() {
                                }.getType());
                                if (histories != null) {
                                    Log.e("Rio get history-->", "" + args[1].toString());
                                    if (historyAdapter != null) {
                                        // An empty list only shows the notification text. The
                                        // adapter keeps whatever data it already had.
                                        if (histories.size() == 0) {
                                            tvNotification.setVisibility(View.VISIBLE);
                                        } else {
                                            tvNotification.setVisibility(View.GONE);
                                            // Reverses the server's order before display. For
                                            // example, a reply [A, B, C] is shown as C, B, A.
                                            Collections.reverse(histories);
                                            Log.e("Rio ", "get 1 cai history-->" + histories.get(0).toString());
                                            historyAdapter.setData(histories);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("loi pasre gson", " -->getClassLearnsFromSV : " + e.toString());
                            }
                        } else {
                            tvNotification.setVisibility(View.VISIBLE);
                            Log.e("Rio GetHistory flase-->", args[0].toString());
                        }

                    }
                });

            }
        };
        mainActivity.mSocket.on("history", onHistory);
        // Asks for the list once its listener is registered; the reply comes back through it.
        mainActivity.mSocket.emit("history");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Any tap on a non-null item starts a rates request with the logged-in user's token. The
     * detail opens only when that request answers.
     */
    public void initRecyclerView(ArrayList<History> histories) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyAdapter = new HistoryAdapter(histories, getContext());
        rvHistory.setLayoutManager(linearLayoutManager);
        historyAdapter.setMyOnClickItem(new MyOnClickItem() {
            @Override
            public void onClickItem(View view, Object object, int position) {

                History history = (History) object;
                if (history != null) {
                    fetchData(mainActivity.user.getToken(), history);
                }

            }
        });
        rvHistory.setAdapter(historyAdapter);
    }


    public void replaceHistoryDetailFragment(History history) {
        // Opens a detail only when none is shown. A second reply while the pane is visible does
        // nothing. commitAllowingStateLoss lets a late network reply commit even after state has
        // been saved.
        if (flDetail.getVisibility() == View.GONE) {
            historyDetailFragment = HistoryDetailFragment.newInstance(history);
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.fl_detail, historyDetailFragment).commitAllowingStateLoss();
            flDetail.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Acts only while the pane is visible, and removes the instance stored by
     * replaceHistoryDetailFragment.
     */
    public void removeHistoryDetailFragment() {
        if (flDetail.getVisibility() == View.VISIBLE) {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction().remove(historyDetailFragment).commitAllowingStateLoss();
            flDetail.setVisibility(View.GONE);
        }

    }

    private void fetchData(String token, final History history) {

        Log.e("response URL send-->", "" + Common.RATE_API + "?id=" + history.getId());
        // GET with no body. Common.getHistory builds the URL from the entry id and the token, and
        // the request is marked with this fragment as its tag.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, Common.getHistory(history.getId(), token), (JSONArray) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("response", "" + response);
                // Each array element is parsed into a Rate. setRates runs only after the loop, so
                // a parse failure leaves the record's rates unchanged.
                if (response.length() > 0) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    try {

                        ArrayList<Rate> rates = new ArrayList<>();
                        for (int i = 0; i < response.length(); i++) {
                            rates.add(gson.fromJson(response.get(i).toString(), Rate.class));
                        }
                        history.setRates(rates);
                    } catch (Exception e) {
                        Log.e("loi pasre gson", " -->fetchData : " + e.toString());
                    }
                }
                // The detail opens in every case: with parsed rates, with an empty array, or,
                // below, after a network error.
                replaceHistoryDetailFragment(history);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                replaceHistoryDetailFragment(history);
                Log.e("onErrorResponse", "" + error.toString());
            }
        });
        // The tag is the key that cancelAll(this) in onDestroyView matches.
        request.setTag(this);
        CustomVolleyRequestQueue.getInstance(context).getRequestQueue().add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener, so later replies no longer reach views that are about to be
        // unbound.
        mainActivity.mSocket.off("history", onHistory);
        // Drops a rates request still on its way, so its reply cannot open the detail in a frame
        // that unbind clears.
        CustomVolleyRequestQueue.getInstance(context).getRequestQueue().cancelAll(this);
        unbinder.unbind();
    }

    /**
     * Returns true while a detail is shown, so the caller can treat back as handled. The method
     * itself does not close the pane.
     */
    public boolean onBackPressed() {
        if (flDetail.getVisibility() == View.VISIBLE) {
            return true;
        } else
            return false;
    }
}
