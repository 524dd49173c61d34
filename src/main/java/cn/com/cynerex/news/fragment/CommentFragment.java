/*
 * Bottom action bar for one story: favorite, like (zan) with its count, a comment-count badge, a
 * comment input dialog, share and a link to the comment list. The story id comes from the
 * arguments set in newInstance, and it is read again each time a state query or removal runs. The
 * StoryObj passed to setData is used for adding a favorite or like, posting a comment and opening
 * the comment list. isFavorite and isZan mirror the latest server answer, and a tap uses them to
 * choose between the add and remove requests. The host activity must implement OnActivityListener.
 * A local login broadcast makes the host reload and makes this fragment re-query the favorite and
 * like states.
 */
package cn.com.cynerex.news.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.belrovio.base.SimpleFragment;
import cn.com.belrovio.utils.CustomToast;
import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.JavaBean;
import cn.com.cynerex.R;
import cn.com.cynerex.databinding.CommentNewsLayoutBinding;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.news.HKCommentDetailsActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.cynerex.tools.utils.NewCIUtils;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.httpbaselibrary.okgo.utils.MyException;
import cn.com.lzy.okgo.model.Response;

public class CommentFragment extends SimpleFragment<CommentNewsLayoutBinding> implements View.OnClickListener {
    /**
     * Story supplied by the host through setData. The add-favorite, add-like, post-comment and
     * comment-list paths read from it.
     */
    StoryObj data;
    /**
     * Any non-null value set through setType before initEventAndData runs hides the comment-list
     * button.
     */
    String type;
    /**
     * Set only by server responses from the state queries or toggle requests. A tap reads it to
     * choose between addFavorite and removeFavorite.
     */
    boolean isFavorite = false;
    /**
     * Same role as isFavorite, but for likes: it chooses between addZan and removeZan.
     */
    boolean isZan = false;
    Dialog commentDialog;
    private LocalBroadcastManager broadcastManager;

    /**
     * The host activity is cast to this interface in initEventAndData. A host that does not
     * implement it fails with a ClassCastException there.
     */
    private OnActivityListener mListener = null;

    public static CommentFragment newInstance(String id) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        // The id is kept only in the arguments and re-read through getArguments wherever it is
        // needed.
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        mListener = (OnActivityListener) mContext;
        // setType has to be called before this point to have any effect on the comment button.
        if (type != null) {
            mBinding.ivComment.setVisibility(View.GONE);
        }
        // These three requests run independently. Their replies may arrive in any order, and each
        // one updates only its own view and flag.
        getFavoriteState(getArguments().getString("id"));
        getZanState(getArguments().getString("id"));
        getZanCount(getArguments().getString("id"));
    }

    @Override
    protected void registerListener() {
        mBinding.ivShare.setOnClickListener(this);
        mBinding.ivCollect.setOnClickListener(this);
        mBinding.llInput.setOnClickListener(this);
        mBinding.ivComment.setOnClickListener(this);
        mBinding.ivZan.setOnClickListener(this);
        mBinding.tvZan.setOnClickListener(this);
        // The receiver registered here is unregistered in onDestroyView.
        broadcastManager = LocalBroadcastManager.getInstance(mActivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_login_success");
        broadcastManager.registerReceiver(loginReceiver, intentFilter);
    }

    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a login the host reloads through the callback, and reloadTools re-reads
            // favorite and like state. The like count is not fetched again on this path.
            if (intent.getAction().equals("broadcast_login_success")) {
                mListener.onReloadData();
                reloadTools();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Score type "4" is reported only for logged-in users, but the host's share
                // callback runs whether or not the user is logged in.
                if (HKLoginActivity.IsLogin(mContext)) addScore("4");
                mListener.onShareClick();
                break;
            case R.id.tv_zan:
            case R.id.iv_zan:
                if (!HKLoginActivity.IsLogin(mContext)) {
                    startActivity(new Intent(mContext, HKLoginActivity.class));
                    return;
                }
                // The score request goes out before the like toggle and does not depend on whether
                // the toggle succeeds.
                addScore("2");
                if (isZan) removeZan(); else addZan();
                break;
            case R.id.iv_collect:
                // Logged-out users are sent to the login screen, and the favorite toggle is not
                // attempted.
                if (!HKLoginActivity.IsLogin(mContext)) {
                    startActivity(new Intent(mContext, HKLoginActivity.class));
                    return;
                }
                addScore("3");
                if (!isFavorite) {
                    addFavorite();
                } else {
                    removeFavorite();
                }
                break;
            case R.id.ll_input:
                if (!HKLoginActivity.IsLogin(mContext)) {
                    startActivity(new Intent(mContext, HKLoginActivity.class));
                    return;
                }
                showInput();
                break;
            case R.id.iv_comment:
                // The comment-list screen receives a new StoryObj that copies only the id,
                // channel, column id, column name and content type.
                Intent intent = new Intent();
                StoryObj object = new StoryObj();
                object.setId(data.getId());
                object.setChannelId(data.getChannelId());
                object.setColumnId(data.getColumnId());
                object.setColumnName(data.getColumnName());
                object.setContentType(data.getContentType());
                intent.putExtra("object", object);
                intent.setClass(mContext, HKCommentDetailsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Public so the host can refresh after its own reload. It queries the favorite and like state,
     * but not the count.
     */
    public void reloadTools() {
        getFavoriteState(getArguments().getString("id"));
        getZanState(getArguments().getString("id"));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(StoryObj data) {
        this.data = data;
        // setLanguage writes to mBinding, so setData needs the view binding to exist already.
        setLanguage();
    }

    public void setLanguage() {
        if (App.getInstance().isEn()) {
            mBinding.llInputTxt.setText("Post comment...");
        } else {
            mBinding.llInputTxt.setText(getString(R.string.news_details_comment_input));
        }
    }

    public void setCommentCount(int commentCount) {
        // Zero or a negative number hides the badge. A count of 3, for example, shows "3".
        if (commentCount > 0) {
            mBinding.tvCount.setVisibility(View.VISIBLE);
            mBinding.tvCount.setText(commentCount + "");
        } else {
            mBinding.tvCount.setVisibility(View.GONE);

        }
    }

    private void getFavoriteState(String id) {
        HttpManager.getInstance().getFavoriteState(id, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // Any positive value counts as favorited; zero or a negative value means not
                // favorited.
                if (response.body().data > 0) {
                    isFavorite = true;
                    mBinding.ivCollect.setImageResource(R.mipmap.icon_collected);
                } else {
                    isFavorite = false;
                    mBinding.ivCollect.setImageResource(R.mipmap.icon_collect);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    private void getZanState(String id) {
        HttpManager.getInstance().checkZan(id, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                // Same rule as the favorite query: a positive value means the story is liked.
                if (response.body().data > 0) {
                    isZan = true;
                    mBinding.ivZan.setImageResource(R.mipmap.icon_zan);
                } else {
                    isZan = false;
                    mBinding.ivZan.setImageResource(R.mipmap.icon_no_zan);
                }
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Last like count returned by the server. addZan shows this value plus one before the
     * refreshed count arrives.
     */
    int count = 0;

    private void getZanCount(String id) {
        HttpManager.getInstance().getZanCount(id, new JsonCallback<LzyResponse<Integer>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Integer>> response) {
                count = response.body().data;
                mBinding.tvZan.setText(count + "");
            }

            @Override
            public void onError(Response<LzyResponse<Integer>> response) {
                super.onError(response);
            }
        });
    }

    private void showInput() {
        //1.創建對象
        commentDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_dialog, null);
        commentDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The dialog content is stretched to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //2.得到dialog的window對象:
        Window window = commentDialog.getWindow();
        //3.設置window的屬性
        window.setGravity(Gravity.BOTTOM);   //對話框位於底部
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.alpha = 1f;  //對話框窗口為完全不透明
        window.setAttributes(wlp);


        // The views are looked up through the dialog because its content was inflated separately
        // from the fragment's binding.
        TextView commit = commentDialog.findViewById(R.id.tv_commit);
        EditText editText = commentDialog.findViewById(R.id.comment_editText);
        editText.setHint(App.getInstance().isEn() ? "Post comment..." : getString(R.string.news_comment_hint));
        commit.setText(App.getInstance().isEn() ? "Publish" : getString(R.string.news_comment_ok));
        commit.setOnClickListener(v -> {
            // Empty text is ignored. Whitespace-only text still has length above zero, so it is
            // posted.
            if (editText.getText().toString().length() > 0) {
                postComment(editText.getText().toString());
            }
        });

        commentDialog.show();
    }

    private void addFavorite() {
        HttpManager.getInstance().addFavorite(data, new JsonCallback<LzyResponse<JavaBean>>() {


            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                isFavorite = true;
                mBinding.ivCollect.setImageResource(R.mipmap.icon_collected);
            }


            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void removeFavorite() {
        HttpManager.getInstance().removeFavorite(getArguments().getString("id"), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                isFavorite = false;
                mBinding.ivCollect.setImageResource(R.mipmap.icon_collect);
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void postComment(String message) {
        // The dialog closes before the request starts, whatever the outcome. On a server-side
        // error only a toast is shown.
        commentDialog.dismiss();
        // The stored user object supplies the uuid sent with the comment.
        UserMessageObj user = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
        HttpManager.getInstance().postComment(data, message, user.getUuid(), new JsonCallback<LzyResponse<JavaBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                // After a successful post the host is notified, a toast is shown, and a "comment"
                // event with the story id is reported.
                mListener.onPostCommentClick();
                CustomToast.INSTANCE.showToast(App.getInstance().isEn() ? "Post comment success" : "評論發表成功");
                NewCIUtils.miniCiReport(mContext, "comment", data.getId(), "{}", NewCIUtils.getTraceId());
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    private void addZan() {
        UserMessageObj user = (UserMessageObj) SPUtil.getObject(mContext, "sp_user_message_key");
        HttpManager.getInstance().commitZan(data, user, new JsonCallback<LzyResponse<JavaBean>>() {

            @Override
            public void onSuccess(Response<LzyResponse<JavaBean>> response) {
                isZan = true;
                mBinding.ivZan.setImageResource(R.mipmap.icon_zan);
                // Optimistic display: with count 5 the label shows 6 at once, and then getZanCount
                // replaces it with the server value.
                mBinding.tvZan.setText((count + 1) + "");
                getZanCount(getArguments().getString("id"));
            }

            @Override
            public void onError(Response<LzyResponse<JavaBean>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }

            }
        });
    }

    private void removeZan() {
        HttpManager.getInstance().removeZan(getArguments().getString("id"), new JsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                isZan = false;
                mBinding.ivZan.setImageResource(R.mipmap.icon_no_zan);
                // Unlike addZan, no local decrement happens here. The label changes only when the
                // refetched count arrives.
                getZanCount(getArguments().getString("id"));
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
                if (response.getException() instanceof MyException) {
                    CustomToast.INSTANCE.showToast(((MyException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * Records a score action by type code: "2" for like taps, "3" for favorite taps and "4" for
     * shares. The response is ignored.
     */
    private void addScore(String type) {
        HttpManager.getInstance().scoreInfosAdd(type, new JsonCallback<LzyResponse<String>>() {

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {

            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_news_layout;
    }

    @Override
    protected void hideFragmentData() {

    }

    @Override
    protected void showFragmentData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // broadcastManager is set only in registerListener, so the check covers the case where
        // registration never happened.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Callbacks from this fragment to its host: after a comment is posted, after a login, and on a
     * share tap.
     */
    public interface OnActivityListener {
        //由宿主Activity實現的回調
        void onPostCommentClick();

        void onReloadData();

        void onShareClick();

    }
}
