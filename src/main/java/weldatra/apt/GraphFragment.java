/*
 * Draws a bar chart of at most the top seven ranking entries. The graph type in the fragment's
 * arguments chooses either summed cash from Cashes or win counts from Timba. getGraphData opens
 * the BDTimba database through BaseDades, reads the ranking into data and closes the database
 * again. paintGraph then builds one colored Bar per entry and hands the list to the layout's
 * BarGraph. All of this runs during onCreateView.
 */
package weldatra.apt;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import weldatra.apt.graph.Bar;
import weldatra.apt.graph.BarGraph;

public class GraphFragment extends Fragment {

    private View view;
    private BaseDades bdHelper;
    private SQLiteDatabase bd;
    private ArrayList<ClassificacioQuery> data;
    private String[] colors;

    private int graphType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.graph_fragment, container, false);
        // getArguments must have been set by the code that creates this fragment, and it must
        // carry PARAM_GRAPH_TYPE.
        graphType = getArguments().getInt(APTConstants.PARAM_GRAPH_TYPE);

        // There are seven colors, one per bar by index, which is why paintGraph caps the bar count
        // at seven.
        colors = new String[]{
            "#99CC00", "#FFBB33", "#FF0000", "#80FF00", "#808080", "#0000CC", "#CC99FF"
        };

        paintGraph();
        return view;
    }

    private void paintGraph() {
        getGraphData();

        ArrayList<Bar> points = new ArrayList<>();
        int pointsSize = data.size();
        // The ranking is already sorted best first, so keeping the first seven keeps the top
        // seven. Fewer entries give fewer bars.
        if (pointsSize > 7) {
            pointsSize = 7;
        }

        for (int i = 0; i<pointsSize; i++) {
            Bar d = new Bar();
            d.setColor(Color.parseColor(colors[i]));
            d.setName(data.get(i).getClassificat());
            // The number sets the bar's value and its text becomes the label. For example, a cash
            // total of 120.5 gives the value 120.5 and the label "120.5".
            if (graphType == APTConstants.GRAPH_CASH) {
                d.setValue(data.get(i).getCashes());
                d.setSValue(String.valueOf(data.get(i).getCashes()));
            } else if (graphType == APTConstants.GRAPH_VICTORIES) {
                d.setValue(data.get(i).getVictories());
                d.setSValue(String.valueOf(data.get(i).getVictories()));
            }
            points.add(d);
        }

        BarGraph g = view.findViewById(R.id.graph);
        // Only the victories chart sets its unit, to a single space. The cash chart keeps whatever
        // unit the BarGraph already has.
        if (graphType == APTConstants.GRAPH_VICTORIES) {
            g.setUnit(" ");
        }
        g.setBars(points);
    }

    private void getGraphData() {
        // Version 1 is passed here. If another opener of the same file passes a different version,
        // onUpgrade runs and drops both tables.
        bdHelper = new BaseDades(getActivity(),"BDTimba", null, 1);
        bd = bdHelper.getReadableDatabase();
        if (graphType == APTConstants.GRAPH_CASH) {
            data = bdHelper.getClasCashes(bd);
        } else if (graphType == APTConstants.GRAPH_VICTORIES) {
            data = bdHelper.getClasVictories(bd);
        }
        // The ranking list is fully built before the database is closed, so the bars still have
        // their data afterwards.
        bd.close();
        bdHelper.close();
    }
}
