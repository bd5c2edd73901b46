/*
 * Feeds a RecyclerView with one icon per QuestionModel in the list it is given. An item shows the
 * wrong icon when its final answer is the string "0" and the right icon otherwise, so the list's
 * contents at bind time decide what is drawn.
 */
package com.zalvono.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvono.QuestionModel;
import com.zalvono.R;

import java.util.ArrayList;

public class FailAdapter extends RecyclerView.Adapter<FailAdapter.MyViewHolder> {

    private Context context;

    /**
     * Kept by reference from the constructor, so the item count and icons follow the caller's
     * current list.
     */
    ArrayList<QuestionModel> Questions;

    public FailAdapter(Context context, ArrayList<QuestionModel> Questions) {
        this.context = context;
        this.Questions = Questions;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public ImageView answerImage;
        public MyViewHolder(View view) {
            super(view);
            answerImage = (ImageView) view.findViewById(R.id.grid_item_image);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView adds item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fail_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the exact string "0" counts as wrong; "1", an empty string or any other text shows
        // the right icon, and a null final answer makes equals throw here.
        if(Questions.get(position).getFinalAnswers().equals("0")) {
            holder.answerImage.setImageResource(R.drawable.wrong);
        }
        else
        {
            holder.answerImage.setImageResource(R.drawable.right);
        }
    }

    @Override
    public int getItemCount() {
        return Questions.size();
    }
}
