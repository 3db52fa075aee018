/*
 * Backs a grid of keyword text fields whose text is kept in the labels array by index. It starts
 * with defaultCount fields and an add cell after them. Each add click grows curEtNum by one until
 * it reaches maxNum, at which point the add cell disappears and every cell is a field. A watcher
 * writes typed text into labels, getLabel joins the non-empty entries, and clearLabel empties them
 * and returns to defaultCount fields. setUnEnable makes fields read-only and the add cell inert
 * for views bound after the call.
 */
package com.zalvolin.mla.adapter.publish;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalvolin.mla.R;

public class SignAdapter extends BaseAdapter {
    private Context context;
    /**
     * Number of text fields currently shown. It starts at defaultCount, grows only through the add
     * cell, and is reset by clearLabel.
     */
    private int curEtNum;
    private int maxNum = 5;
    private int defaultCount = 3;
    private String[] labels;
    private boolean bEnable = true;

    public SignAdapter(int defaultCount, Context context) {
        this.defaultCount = defaultCount;
        this.curEtNum = this.defaultCount;
        // Labels start as empty strings, not null, because getView trims them and getLabel tests
        // them.
        labels = new String[maxNum];
        for (int i = 0; i < maxNum; i++) {
            labels[i] = "";
        }
        this.context = context;
    }

    public void addLabel(String label, int index) {
        // Indexes outside 0 to maxNum-1 are dropped silently.
        if (index < 0 || index >= maxNum)
            return;
        labels[index] = label;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Reallocates labels and discards any text already stored, so labels added before this
        // call are lost.
        labels = new String[maxNum];
        for (int i = 0; i < maxNum; i++) {
            labels[i] = "";
        }
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    @Override
    public int getCount() {
        // With defaultCount 3 and maxNum 5: curEtNum 3 gives 4 cells (three fields and the add
        // cell), curEtNum 4 gives 5 cells, and curEtNum 5 gives exactly 5 fields with no add cell.
        if (curEtNum <= defaultCount && defaultCount < maxNum) {
            return defaultCount + 1;
        } else if (curEtNum == maxNum) {
            return curEtNum;
        } else {
            return curEtNum + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // At the limit every position is a field; below it, the cell at position curEtNum is the
        // add cell. A fresh view is inflated on every call, so each EditText carries only the
        // watcher for its own position.
        if (this.curEtNum == maxNum) {
            convertView = View.inflate(context, R.layout.item_gridview_sign, null);
            EditText etContent = (EditText) convertView.findViewById(R.id.etSign);
            if (bEnable) {
                etContent.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString();
                        if (TextUtils.isEmpty(str)) {
                            // Empty text is stored as an empty string so getLabel skips the slot.
                            labels[position] = "";
                        } else {
                            labels[position] = str;
                        }
                    }
                });
            } else {
                etContent.setEnabled(false);
            }
            // The hint is a fixed prefix followed by the numeral for the 1-based position.
            etContent.setHint("关键词" + getNumValues(position + 1));
            String content = labels[position].trim();
            // When enabled, setText fires the watcher added above, which writes the trimmed text
            // back to labels[position].
            if (!TextUtils.isEmpty(content))
                etContent.setText(content);

        } else if (position == curEtNum) {
            convertView = (ImageView) View.inflate(context, R.layout.item_imageview_addsign, null);
            if (bEnable) {
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Growing curEtNum and refreshing turns this cell into a field. Below
                        // maxNum, a new add cell then appears after it.
                        curEtNum++;
                        notifyDataSetChanged();
                    }
                });
            }
        } else {
            convertView = View.inflate(context, R.layout.item_gridview_sign, null);
            EditText etContent = (EditText) convertView.findViewById(R.id.etSign);
            if (bEnable) {
                etContent.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString();
                        if (TextUtils.isEmpty(str)) {
                            labels[position] = "";
                        } else {
                            labels[position] = str;
                        }
                    }
                });
            } else {
                etContent.setEnabled(false);
                // Only fields below the limit get the dimmed background when disabled; the
                // all-fields branch above just disables them.
                etContent.setBackgroundColor(context.getResources().getColor(R.color.black_30000000));
            }
            etContent.setHint("关键词" + getNumValues(position + 1));
            String content = labels[position].trim();
            if (!TextUtils.isEmpty(content))
                etContent.setText(content);
        }
        return convertView;
    }

    /**
     * Returns the numeral character for num. Values 2 to 9 each map to their own character,
     * anything at or below 1 uses the first, and anything 10 or above uses the last.
     */
    private String getNumValues(int num) {
        String str = "一";
        if (num <= 1) {
            str = "一";
        } else if (num >= 10) {
            str = "十";
        } else {
            switch (num) {
                case 2:
                    str = "二";
                    break;
                case 3:
                    str = "三";
                    break;
                case 4:
                    str = "四";
                    break;
                case 5:
                    str = "五";
                    break;
                case 6:
                    str = "六";
                    break;
                case 7:
                    str = "七";
                    break;
                case 8:
                    str = "八";
                    break;
                case 9:
                    str = "九";
                    break;
            }
        }
        return str;
    }

    @Override
    public boolean isEnabled(int position) {
        // No cell is selectable as a list item; typing and add clicks are handled by each cell's
        // own views.
        return false;
    }

    public String getLabel() {
        StringBuffer sbLabel = new StringBuffer();
        for (String str : labels) {
            if (!TextUtils.isEmpty(str)) {
                sbLabel.append(str).append("，");
            }
        }
        // Example: labels a, empty, b give a，b. The final separator is deleted, and with no
        // non-empty label the result is an empty string.
        return sbLabel.length() == 0 ? "" : sbLabel.delete(sbLabel.length() - 1, sbLabel.length()).toString();
    }

    public void clearLabel(){
        for (int i = 0; i < labels.length; i++) {
            labels[i] = "";
        }
        // Back to defaultCount fields; the refresh rebinds them with empty text.
        curEtNum = defaultCount;
        notifyDataSetChanged();
    }


    public void setUnEnable(){
        // Only affects cells bound after the call; fields already built keep their watchers.
        bEnable = false;
    }
}
