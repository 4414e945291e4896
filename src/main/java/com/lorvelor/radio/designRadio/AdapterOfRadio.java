package com.lorvelor.radio.designRadio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.Preference.GetListOf;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid adapter over radio stations. arrayListRadio holds the rows shown now; arrayListAll keeps
 * the full list that resetdata filters from.
 */
public class AdapterOfRadio extends BaseAdapter {

    private Context conText;
    private TextView textViewNameStation;
    private LayoutInflater inflater; // LayoutInflater is used to inflate the layout of each row
    private ArrayList<ObjectOfRadio> arrayListRadio = new ArrayList<>();
    private ArrayList<ObjectOfRadio> arrayListAll = new ArrayList<>();
    private ArrayList<ObjectOfRadio> arrayListFavorite = new ArrayList<>();

    private boolean flagAdapter = false;

    /**
     * Both lists are copies, so later changes to the caller's list do not reach the grid.
     */
    public AdapterOfRadio(Context context, ArrayList<ObjectOfRadio> arrayList) {

        this.conText = context;
        this.inflater = LayoutInflater.from(conText);
        arrayListRadio.clear();
        arrayListRadio.addAll(arrayList);
        arrayListAll.addAll(arrayList);

        //Get the user's Favorites

        if (GetListOf.getListOf(conText, "favorite") != null) {
            arrayListFavorite.clear();
            arrayListFavorite.addAll(GetListOf.getListOf(conText, "favorite"));
        }
    }


    @Override
    public int getCount() {
        return arrayListRadio.size();
    }


    @Override
    public Object getItem(int position) {
        return arrayListRadio.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different station once resetdata changes the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;


        //  Viewholder  -  to store the views of each grid item
        // inflate the layout
        if (view == null) {
            view = inflater.inflate(R.layout.item_of_gridview, null);

            viewHolder = new ViewHolder();


            // Locate the TextViews in item_of_gridview.xml
            viewHolder.txtName = view.findViewById(R.id.txt_name_station);


            // Locate the ImageView in item_of_gridview.xml
            viewHolder.imgLogo = view.findViewById(R.id.img_logo);


            // Locate the ImageView in item_of_gridview.xml
            viewHolder.imgHeartFavorite = view.findViewById(R.id.imgHeartFavorite);

            //Finally we are mapping all obtained views in our layout and we are saving this views to the viewHolder.
            view.setTag(viewHolder); // all of these views will map to the viewHolder

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        //defind values for each
        final ObjectOfRadio radio = arrayListRadio.get(position);
        viewHolder.txtName.setText(radio.name);


        // confrm the favorite value to put the heart
        if (arrayListFavorite.size() != 0) {
            for (int h = 0; h < arrayListFavorite.size(); h++) {
                if (radio.link.equals(arrayListFavorite.get(h).link)) {
                    flagAdapter = true;
                    viewHolder.imgHeartFavorite.setVisibility(View.VISIBLE);
                    break;
                }
            }
            if (!flagAdapter) {
                viewHolder.imgHeartFavorite.setVisibility(View.GONE);
            } else {
                // flagAdapter is a field, so it is cleared here or the next row would start out as
                // a favorite.
                flagAdapter = false;
            }
        } else {
            viewHolder.imgHeartFavorite.setVisibility(View.GONE);
        }


        //change background of item selected
        if (Units.getStringPreference(conText, "urlplaying") != null) {
            if (Units.getStringPreference(conText, "urlplaying").equals(radio.link)) {
                if (Player.simpleExoPlayer != null) {
                    if (!Player.simpleExoPlayer.getPlayWhenReady()) {
                        view.setBackgroundResource(R.drawable.background_gridview_selected_item);
                    } else {
                        view.setBackgroundResource(R.drawable.background_gridview_selected_item);
                    }
                }
            } else {
                view.setBackgroundResource(R.drawable.background_gridview_item);
            }
        } else {
            view.setBackgroundResource(R.drawable.background_gridview_item);
        }


        // An empty pic or the literal text "null" hides the logo; any other value is loaded by
        // Picasso, showing the loading image while it loads and on error.
        if (!radio.pic.equals("")) {
            if (radio.pic.equals("null")) {
                viewHolder.imgLogo.setVisibility(View.GONE);
            } else {
                viewHolder.imgLogo.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(radio.pic)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .into(viewHolder.imgLogo);
            }

        } else {
            viewHolder.imgLogo.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * A null list leaves the current favorites and the grid unchanged.
     */
    public void notifyListObjectChanged(ArrayList<ObjectOfRadio> favorites) {
        if (favorites != null) {
            arrayListFavorite.clear();
            arrayListFavorite.addAll(favorites);
            notifyDataSetChanged();
        }
    }


    /**
     * Case-insensitive substring filter on the trimmed name; "rock" matches " Rock FM". An empty
     * query shows the whole list again.
     */
    public void resetdata(String query) {
        String charText = query.toLowerCase();
        arrayListRadio.clear();
        if (charText.isEmpty()) {
            arrayListRadio.addAll(arrayListAll);
        } else {
            ArrayList<ObjectOfRadio> arrayListFound = new ArrayList<>();
            for (ObjectOfRadio radio : arrayListAll) {
                if (radio.name.toLowerCase().trim()
                        .contains(charText)) {
                    arrayListFound.add(radio);
                }
            }
            arrayListRadio.addAll(arrayListFound);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView txtName;
        ImageView imgLogo, imgHeartFavorite;
    }
}
