/*
 * Shows the saved history as a plain text list. onCreate builds a HistoryPresenter, attaches
 * itself as its view and asks for the history. The presenter later calls historyResult on the main
 * thread, which turns each entry into one row.
 */
package com.calculator.calcualator.view.fragment;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calculator.calcualator.R;
import com.calculator.calcualator.data.database.HistoryEntity;
import com.calculator.calcualator.presenter.HistoryPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The history screen, an Activity: the saved calculations, newest first.
 */
public class HistoryFragment extends AppCompatActivity implements HistoryPresenter.View {

    private ListView listHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        listHistory = findViewById(R.id.list_history);
        // The order matters: setView must come before getHistory, because the presenter looks up
        // its view when the result is delivered.
        HistoryPresenter historyPresenter = new HistoryPresenter(this);
        historyPresenter.setView(this);
        historyPresenter.getHistory();
    }

    @Override
    public void historyResult(List<HistoryEntity> list) {
        List<String> rows = new ArrayList<>();
        for (HistoryEntity history : list) {
            // A row joins the entry's value and result, so value "2x3" with result "6" shows as
            // "2x3 = 6".
            rows.add(history.getValue() + " = " + history.getResult());
        }
        // Each result sets a new adapter, replacing any rows shown before.
        listHistory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
