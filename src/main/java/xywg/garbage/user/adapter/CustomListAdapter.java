/*
 * Base class that fills a CustomListView with one child view per item, without any view reuse;
 * subclasses override getCount and getView, which return 0 and null here. bindListView must run
 * first, because it sets the target view that refresh and setOnItemClickListener work on.
 */
package xywg.garbage.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import xywg.garbage.user.util.view.CustomListView;

public class CustomListAdapter
{
	private CustomListView listView;
	private OnListItemClickListener itemClickListener;
	private View convertView;
	private ViewGroup parent;
	
	/**
	 * Every child is rebuilt from scratch; convertView and parent are never assigned in this
	 * class, so getView always receives null for both.
	 */
	private final void rebuildViews()
	{
		listView.removeAllViews();
		for(int i=0; i<getCount(); i++)
		{
			View itemView = getView(i, convertView, parent);
			listView.addView(itemView, i);
		}
	}
	
	public int getCount()
	{
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return null;
	}
	
	public void bindListView(CustomListView listView)
	{
		this.listView = listView;
		this.listView.removeAllViews();
		rebuildViews();
		// Click handlers are attached again because the previous child views were removed.
		setOnItemClickListener(itemClickListener);
	}
	
	public void refresh()
	{
		CustomListView.setAddChildType(true);
		bindListView(listView);
	}
	
	public void setOnItemClickListener(final OnListItemClickListener listener)
	{
		itemClickListener = listener;
		for(int i=0; i<listView.getChildCount(); i++)
		{
			final int position = i;
			View v = listView.getChildAt(i);
			v.setOnClickListener(new View.OnClickListener()
			{				
				@Override
				public void onClick(View v)
				{
					if(listener!=null)
					{
						// The position is passed as both position and id, and parent is always
						// null.
						listener.onItemClick(null, v, position, position);
					}
				}
			});
		}
		
	}
	
	public interface OnListItemClickListener
	{
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}
	
}
