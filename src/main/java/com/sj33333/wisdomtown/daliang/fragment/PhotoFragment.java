/*
 * Shows one image from its arguments in a zoomable photo view with a caption, and can make the
 * image open a web screen when tapped. initView reads everything from the arguments bundle. The
 * caption is the title when one is given, otherwise a position counter. action_type "1" opens
 * WebActivity with link, "2" opens WebActivityShow0 with item_id as both id and foreign_id, and
 * any other value leaves the image without a tap action. Glide loads the image URL last.
 */
package com.sj33333.wisdomtown.daliang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.sj33333.wisdomtown.daliang.R;
import com.sj33333.wisdomtown.daliang.WebActivity;
import com.sj33333.wisdomtown.daliang.WebActivityShow0;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.item_photo)PhotoView photoView;
    @BindView(R.id.item_txt)
    TextView textView;

    @Override
    protected int setResourceId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initView() {
        Bundle bundle=getArguments();
        String url = bundle.getString("url");
        final int position=bundle.getInt("position");
        final String sum= bundle.getString("sum");
        // Passing "" as the default means a missing or null value comes back as "", so the equals
        // checks below never get null.
        String title= bundle.getString("title","");
        final String link= bundle.getString("link","");
        final String item_id= bundle.getString("item_id","");
        String module= bundle.getString("module","");
        String action_type= bundle.getString("action_type","");
        // position is zero-based; for example, position 2 with sum "5" shows the caption "3/5".
        final int n=position+1;
        if(title.equals("")){
            textView.setText(n+"/"+sum);
        }else{
            textView.setText(title);
        }
        if(!action_type.equals("")){
            if(action_type.equals("1")){
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context,WebActivity.class);
                        intent.putExtra("url",link);
                        startActivity(intent);
                    }
                });
            }else if(action_type.equals("2")){
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context,WebActivityShow0.class);
                        intent.putExtra("id",item_id);
                        intent.putExtra("foreign_id",item_id);
                        startActivity(intent);
                    }
                });
            }
        }
        if(!link.equals("")){
        }
        Glide.with(getContext()).load(url).into(photoView);
    }
}
