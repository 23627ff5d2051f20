/*
 * Builds the home-screen grid, where each cell shows the image and label found at the same
 * position of two parallel arrays, and a tap on the image is routed by its label text. Each tap
 * checks connectivity first. The quiz and crossword entries read or fill the shared id lists in
 * GlobalVariables and then start the game with the first id, while the contact, about and help
 * entries open static pages. Every launch goes through the application context with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a non-activity
 * context, and then finishes the hosting activity.
 */
package com.jaldafen.glgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldafen.crossword.GameProcess;
import com.jaldafen.glgamesonline.R;
import com.jaldafen.quickquiz.QuickQuiz;
import com.jaldafen.staticpg.About;
import com.jaldafen.staticpg.Contact;
import com.jaldafen.staticpg.Help;
import com.jaldafen.util.ConsoleOutput;
import com.jaldafen.util.CrosswordService;
import com.jaldafen.util.GlobalVariables;
import com.jaldafen.util.QuickQuizService;
import com.jaldafen.util.ViewHolder;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class GameHomeScreenAdapter extends BaseAdapter{

	private Context context;
	Activity activity;
	/**
	 * Parallel to textArray: getCount uses this length, so textArray must be at least as long or
	 * getView fails on the missing label.
	 */
	private final int[] imageArray;
	private final String[] textArray;
	/**
	 * Holds the last list fetched here; the same reference is also stored in GlobalVariables so
	 * later taps and screens can reuse it.
	 */
	private ArrayList QuizIdList = null;
	private ArrayList CrosswordIdList = null;
	private boolean ntwConnection;
	QuickQuizService quizService = new QuickQuizService();
	CrosswordService crosswordService = new CrosswordService();
	
	
 	/**
 	 * The application context is used for inflating and starting activities, and the activity is
 	 * kept only so it can be finished after each launch.
 	 */
 	public GameHomeScreenAdapter(Activity activity, int[] imageArray, String[] textArray) 
	{
 		this.activity = activity;
 		this.context = activity.getApplicationContext();
 		this.imageArray= imageArray;
		this.textArray = textArray;
	}

	@Override
	public int getCount() 
	{
		return imageArray.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the whole image array for every position, not the element at that position.
		return imageArray;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewholder;
		
		// A new cell is inflated only when the grid has no recycled view; attachToRoot is false so
		// the grid itself adds the returned view.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.grid_view_elements, parent,false);
		}
		else
	    {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		viewholder = new ViewHolder();
		viewholder.imageView = (ImageView)convertView.findViewById(R.id.grid_item_image);
		viewholder.textView = (TextView)convertView.findViewById(R.id.grid_item_label);
		convertView.setTag(viewholder);
		
		ImageView imageView = viewholder.imageView;
		TextView  textView  = viewholder.textView;
		
			imageView.setImageResource(imageArray[position]);
			textView.setText(textArray[position]);
			
			// The listener sits on the image only and is replaced each time the cell is rebound,
			// so it always captures the position currently shown.
			imageView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0)
				{
					// Connectivity is checked on each tap. When offline, the home screen is
					// restarted, this activity finished and the tap goes no further.
					ntwConnection = Connectivity.isConnected(context);
					if(!ntwConnection)
					{
						backToHomeScreen();
						return;
					}
					
					 // Labels are matched without regard to case against these fixed strings, and
					 // a label matching none of them makes the tap do nothing.
					 if(textArray[position].equalsIgnoreCase("Quick Quiz"))
						{
						 try
						 {
							 // With a non-empty cached list the first id is launched. Otherwise
							 // this tap only fetches and stores the list and starts no activity,
							 // so the next tap finds it and launches.
							 if(GlobalVariables.gvQuizIdList != null && GlobalVariables.gvQuizIdList.size()!=0)
							 {
							    String quizId =GlobalVariables.gvQuizIdList.get(0);
								Intent intent = new Intent(context, QuickQuiz.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("quizId", quizId);
								context.startActivity(intent);
								activity.finish();
							 }
							 else
							 {
								   // The fetch runs directly inside the click handler, and any
								   // exception it throws ends in one of the toasts below.
								   QuizIdList  = (ArrayList)quizService.transportViaHTTP("QuizId", "");
								   GlobalVariables.gvQuizIdList = QuizIdList;
							 }
						 }
						 catch (UnknownHostException unknownHostException)
						  {
							  ConsoleOutput.println("Unknown host exception");
							  Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						  catch (SocketException socketException)
						  {
							  ConsoleOutput.println("Socket Exception");
							  Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						  catch(Exception e)
						  {
							  ConsoleOutput.println("Exception");
							  Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						}  
					  else if(textArray[position].equalsIgnoreCase("Crossword"))
					  {	
						  try
						  {
							  // Unlike the quiz branch, an empty cache is fetched and the game is
							  // launched in the same tap. If the fetch returns null or an empty
							  // list, get(0) throws and the general catch shows the toast.
							  if(GlobalVariables.crosswordIdList == null || GlobalVariables.crosswordIdList.size() ==0)
							  {
								  CrosswordIdList  = (ArrayList)crosswordService.transportViaHTTP("CrosswordId", "");
								  GlobalVariables.crosswordIdList = CrosswordIdList;
							  }
							  
							  ConsoleOutput.println("CROSSWORD LIST ::"+GlobalVariables.crosswordIdList);
							  String  crosswordId =GlobalVariables.crosswordIdList.get(0);
							  ConsoleOutput.println("CROSSWORD FROMM HOMESCREEN ::"+crosswordId);
							  Intent intent = new Intent(context, GameProcess.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							  intent.putExtra("crosswordId", crosswordId);
							  context.startActivity(intent);
							  activity.finish();
							  
						  }
						  catch (UnknownHostException unknownHostException)
						  {
							  ConsoleOutput.println("Unknown host exception");
							  Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						  catch (SocketException socketException)
						  {
							  ConsoleOutput.println("Socket Exception");
							  Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
						  catch(Exception e)
						  {
							  ConsoleOutput.println("Exception");
							  Toast.makeText(context, "Please check your network connection", Toast.LENGTH_SHORT).show();
						  }
					  }	
					  else if(textArray[position].equalsIgnoreCase("Contact Us"))
					  {	
						  Intent intent = new Intent(context, Contact.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  context.startActivity(intent);
						  activity.finish();
					  }
					  else if(textArray[position].equalsIgnoreCase("About Us"))
					  {	
						  Intent intent = new Intent(context, About.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  context.startActivity(intent);
						  activity.finish();
					  }
					  else if(textArray[position].equalsIgnoreCase("Help"))
					  {	
						  Intent intent = new Intent(context, Help.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						  context.startActivity(intent);
						  activity.finish();
						  
					  }
				}
			});
		return convertView;
	} 
	/**
	 * Restarts the home screen as a fresh activity and finishes the current one, so the offline
	 * tap leaves a single home screen.
	 */
	private void backToHomeScreen()
	{
		Intent intent = new Intent(context, GameHomeScreen.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		activity.finish();
	}
}
