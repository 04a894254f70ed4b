/*
 * Shows a list of popular comments passed in through fragment arguments. newInstance stores the
 * Bundle, and initParam copies its "data" parcelable list into `comments`. initView builds the
 * RecyclerView and CommentAdapter, and initData refreshes that adapter, so initView must run
 * before initData or `commentAdapter` is still null. The inner adapter reads the `comments` field
 * directly for both count and binding.
 */
package com.dratalor.movie.doubanmovie.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.base.BaseFragment;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.ui.view.RoundedImageView;
import com.dratalor.movie.doubanmovie.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MoviceDetialCommentFragment extends BaseFragment {

    private View rootView;
    private RecyclerView rvComment;

    private CommentAdapter commentAdapter;

    /**
     * Filled by initParam and read by CommentAdapter for item count and binding.
     */
    private List<MoviceDetial.PopularCommentsBean> comments = new ArrayList<>();

    /**
     * Arguments should hold a parcelable ArrayList under the key "data", as
     * MoviceDetailHeadCommentView builds it. Any other Bundle makes initParam return false.
     */
    public static MoviceDetialCommentFragment newInstance(Bundle args) {

        MoviceDetialCommentFragment instance = new MoviceDetialCommentFragment();
        instance.setArguments(args);
        return instance;
    }


    @Override
    protected boolean initParam() {

        // Returns false when there are no arguments or no "data" list, leaving `comments` empty.
        Bundle arguments = getArguments();

        if (arguments == null) {
            return false;
        }

        ArrayList<MoviceDetial.PopularCommentsBean> data = arguments
                .getParcelableArrayList(
                                "data");

        if (data == null) {
            return false;
        }

        // getParcelableArrayList yields null when the key is absent, which the check above covers.
        // Only a present list is copied in.
        comments.addAll(data);

        return true;
    }


    @Override
    protected void initData() {


        // `commentAdapter` is created in initView, so this call depends on initView having run
        // first.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected View getRootView() {
        // Inflated with a null parent, so layout_* attributes on the root element are dropped.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_detial_comment, null);
    }

    @Override
    protected void initView(View rootView) {


        rvComment = (RecyclerView) rootView.findViewById(R.id.rvComment);
        rvComment.setLayoutManager(new LinearLayoutManager(mContext));


        commentAdapter = new CommentAdapter();
        rvComment.setAdapter(commentAdapter);


    }

    @Override
    protected void initLintener() {

    }


    private class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_populer_comment_view, null);

            return new CommentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            MoviceDetial.PopularCommentsBean bean = comments.get(position);

            MoviceDetial.PopularCommentsBean.AuthorBean author = bean.getAuthor();

            // A missing author is replaced by an empty AuthorBean, so the name fallback and avatar
            // lookup below need no null checks of their own.
            if (author == null) {
                author = new MoviceDetial.PopularCommentsBean.AuthorBean();
            }

            // Falls back to "未知" when the author's name is null or zero-length.
            String name = "未知";
            if (!TextUtils.isEmpty(author.getName())) {
                name = author.getName();
            }

            holder.tvName.setText(name);
            holder.tvContent.setText(bean.getContent());
            holder.tvTime.setText(bean.getCreated_at());

            // The avatar comes from the same author object, which may be the substituted one, so
            // comments without an author still reach the loader.
            ImageLoader.loadImage(mContext, author.getAvatar(), holder.ivLogo);

        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }

    /**
     * Caches the four row views once per inflated row. ivLogo is cast to RoundedImageView, so the
     * layout must use that class for R.id.ivLogo.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;
        private RoundedImageView ivLogo;

        public CommentViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            ivLogo = (RoundedImageView) itemView.findViewById(R.id.ivLogo);
        }
    }
}
