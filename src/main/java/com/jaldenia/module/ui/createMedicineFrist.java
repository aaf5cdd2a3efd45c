/*
 * Lists eight fixed medicine category labels and opens DrugCollectActivity from click. The
 * ListView comes from the @InjectView field annotation and is used in onCreate right after
 * super.onCreate, so injection must be complete by then. MysetAdapter inflates a fresh
 * drug_list_item row for every position and fills tv_content from the name array.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenia.Reflect.InjectView;
import com.jaldenia.module.medicinebox.DrugCollectActivity;

@InjectView(value = R.layout.create_medicine_first)
public class createMedicineFrist extends Activity {
    @InjectView(value = R.id.list_content)
    private ListView list;
    private String[] name = new String[]{"感冒药(10)", "肠胃药(10)", "急救药(10)", "妇科(10)", "男科(10)", "儿科(10)", "老人(10)", "其他(10)"};

    /**
     * Starts DrugCollectActivity with an explicit Intent and no extras, whichever view was passed
     * in.
     */
    public void click(View view) {
        Intent intent = new Intent();
        intent.setClass(this, DrugCollectActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.setAdapter(new MysetAdapter());
    }

    /**
     * getItem returns null and getItemId returns 0 for every row, so rows can only be told apart
     * by position.
     */
    private class MysetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return name.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            view = View.inflate(createMedicineFrist.this, R.layout.drug_list_item, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(name[i] + "");
            return view;
        }

    }

}
