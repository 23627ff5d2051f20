/*
 * Shows one list row per crossword clue, pairing three parallel lists by index: clue numbers,
 * answer lengths and clue texts. getCount and getItem read only the clue-number list, so the other
 * two lists must be at least as long. Each row view is inflated once and then reused through a
 * ViewHolder kept in the view's tag. When Constant.higherVersion is false, the clue text is passed
 * through Rendering and drawn in a font loaded from assets; otherwise it is shown as given.
 */
package com.jaldafen.crossword;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldafen.glgame.ApplicationVariables;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.Constant;
import com.jaldafen.util.Rendering;

import java.util.List;

public class ListAdapter extends BaseAdapter { 
	private final Context context; 
	private List qNoList; 
	private List quesList; 
	private List lenList;
	private TextView text;
	private Typeface fontface;
	private Rendering rendering = new Rendering();
	private List test;
	
	/**
	 * The three lists are held by reference and are not copied. The logging below calls size() on
	 * each list, so a null list throws here.
	 */
	public ListAdapter(Context context,List qNoList , List lenList,List quesList) { 
		this.context = context; 
		this.qNoList = qNoList;
		this.lenList = lenList;
		this.quesList = quesList;
		ConsoleOutput.println("qNo List ::"+qNoList);
		 ConsoleOutput.println("len List ::"+lenList);
		 ConsoleOutput.println("quest List ::"+quesList);
		 ConsoleOutput.println("qNo List Size::"+qNoList.size());
		 ConsoleOutput.println("len List Size::"+lenList.size());
		 ConsoleOutput.println("quest List Size::"+quesList.size());
	}

	@Override 
	public int getCount() { 
		return qNoList.size();
	} 

	@Override 
	public Object getItem(int position) { 
		return qNoList.get(position); 
	} 

	@Override 
	public long getItemId(int position) { 
		return position;
	} 

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsoleOutput.println("qNoList.size() :: "+qNoList.size()); 
		// In this mode the font is loaded from assets again on every getView call and kept in the
		// fontface field for the row being built.
		if(!Constant.higherVersion)
			fontface = Typeface.createFromAsset(context.getAssets(), "fonts/padmaa.ttf");
		   
		ViewHolder holder; 
		// A recycled row already carries its ViewHolder in the tag, so findViewById runs only for
		// newly inflated rows.
		if (convertView == null) { 
			LayoutInflater inflater = (LayoutInflater) context 
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			convertView = inflater.inflate(R.layout.crossword_cluelist_type, 
					null); 
			ConsoleOutput.println("++++++++++=VIEW HOLDER+++++");
			holder = new ViewHolder(); 
			holder.text = (TextView) convertView.findViewById(R.id.clue); 
			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag(); 
		} 
		
		// Each element is cast to String, so any list holding other types throws
		// ClassCastException for that row.
		String qno = (String) qNoList.get(position);
		String length = (String)lenList.get(position);
		String question =(String) quesList.get(position);
		

		ConsoleOutput.println("Question number :: "+qno); 
		println("Question :: "+question);
		ConsoleOutput.println("Position :: "+position);
		ConsoleOutput.println("length :: "+length);
		
		ConsoleOutput.println("Q-TEXT ::("+qno+") "+question+" ["+length+"]");
		if(!Constant.higherVersion)
		{
			String text = rendering.getCorrectFontRendering(question);
			holder.text.setTypeface(fontface, Typeface.NORMAL);
			// Row text is "(number) clue [length]"; for example, qno "3", clue "X" and length "5"
			// give "(3) X [5]".
			holder.text.setText("("+qno+") "+text+" ["+length+"]");
		}
		else
		{
			holder.text.setText("("+qno+") "+question+" ["+length+"]");
		}
		
		// setTextSize(float) takes scaled pixels, so a fontSize of 16 gives 14sp clue text.
		holder.text.setTextSize(ApplicationVariables.fontSize-2);


		return convertView; 
	}
	/**
	 * Adds the "ListAdapter :: " prefix so these log lines can be told apart in ConsoleOutput.
	 */
	public void println(String message) { 
		ConsoleOutput.println("ListAdapter :: " + message); 
	}
	/**
	 * Holds the row's clue TextView so that a recycled row skips the view lookup.
	 */
	class ViewHolder { 
		TextView text;
	}
}
