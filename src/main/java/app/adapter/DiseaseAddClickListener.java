package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;

import app.data.MedicineManager;
import app.data.UserModel;

import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.widget.CustomDialog;

/**
 * 疾病添加点击监听器
 */
class DiseaseAddClickListener implements View.OnClickListener {
    final S_CategoryDiseaseData categoryItem;
    final S_SaosonDiseaseData disease;
    final DiseaseSearchAdapter2 adapter;

    DiseaseAddClickListener(DiseaseSearchAdapter2 adapter, S_CategoryDiseaseData categoryItem, S_SaosonDiseaseData disease) {
        this.adapter = adapter;
        this.categoryItem = categoryItem;
        this.disease = disease;
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;

        // Removing an added disease needs confirmation first. Both dialog listeners get this
        // listener so they can reach the disease and the adapter. An added flag only counts when
        // the disease belongs to the current user, as in DiseaseSearchAdapter2.
        if (categoryItem.isAdd && disease.userId == UserModel.getOrCreateInstance().getUserData().uid) {
            CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context, R.layout.msg_top_layout);

            builder.setMessage("确认删除此疾病?");
            builder.setPositiveButton("确定", new DeleteConfirmListener(this));
            builder.setNegativeButton("取消", new CancelDialogListener(this));
            builder.create().show();
        } else {
            // This is checked before the add. ShowAdd is dispatched whenever the selection is
            // empty at click time.
            if (MedicineManager.getInstance().loadSelectedDiseases().size() == 0)
                EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.ShowAdd));

            // The selection is saved, and the button look and both added flags change, only when
            // addMyDisease reports success.
            if (MedicineManager.getInstance().addMyDisease(disease)) {
                MedicineManager.getInstance().saveMyDiseases();
                button.setText("已添加");
                button.setTextColor(adapter.context.getResources().getColor(R.color.black72));
                button.setBackgroundResource(R.drawable.img421_btn_added_bg);
                MedicineManager.getInstance().setCategoryDiseaseAdded(disease.Id, true);
                MedicineManager.getInstance().setCommonDiseaseAdded(disease.Id, true);
            }
        }
    }
}
