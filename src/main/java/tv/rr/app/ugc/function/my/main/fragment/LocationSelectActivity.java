/*
 * Lets the user pick a location from three asset XML lists and returns it as one concatenated
 * string. init loads countries, provinces and cities (grouped by province id) into memory, and
 * initView shows the country list in one adapter. Choosing "中国" swaps the adapter to provinces,
 * and choosing a province swaps it to that province's cities. Picking any other country or a city
 * enables save, which returns country+province+city under "location" with RESULT_OK. Each tap
 * rewrites the three selection strings and the adapter's marker.
 */
package tv.rr.app.ugc.function.my.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;

public class LocationSelectActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mList;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    private LocationAdapter adapter;
    private ArrayList<Province> provinceList;


    /**
     * The key is each city's PID attribute, which is matched against a province's ID; the values
     * keep file order.
     */
    private HashMap<String,ArrayList<City>> cityMap;
    private ArrayList<String> countryList;

    /**
     * These start empty so the saved string holds only the chosen parts. For example, country "",
     * province "A", city "B" gives "AB".
     */
    private String country;
    private String province;
    private String city;

    public LocationSelectActivity() {
        provinceList=new ArrayList<>();
        cityMap =new HashMap<>();
        countryList=new ArrayList<>();
        country="";
        province="";
        city="";
    }

    /**
     * Returns null when the asset cannot be opened or parsed, after printing the trace, so callers
     * leave their collections empty. The stream is closed in every case.
     */
    private Document getXmlDocFromAssets(String file) {
        Document xml = null;
        //创建一个解析xml的读对象
        SAXReader reader = new SAXReader();
        //使用输入流读取assets中的xml文件
        InputStream in = null;
        try {
            in = getResources().getAssets().open(file);
            xml = reader.read(in);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return xml;
    }

    private void initData() {
        readCountryList();
        readProvinceList();
        readCityMap();

    }

    /**
     * Each child element's text becomes a city name. The first city seen for a PID creates that
     * PID's list, and later ones are appended to it.
     */
    private void readCityMap() {
        ArrayList<City> list;
        Document xml=getXmlDocFromAssets("Cities.xml");
        if (xml != null){
            Element rootElement = xml.getRootElement();
            Iterator iterator = rootElement.elementIterator();
            while (iterator.hasNext()) {
                Element node = (Element) iterator.next();
                City city=new City();
                city.pid=node.attributeValue("PID");
                city.name=node.getText();

                if (cityMap.containsKey(city.pid)){
                    list=cityMap.get(city.pid);
                    list.add(city);
                }else {
                    list=new ArrayList<>();
                    list.add(city);
                    cityMap.put(city.pid,list);
                }
            }

        }
    }

    /**
     * Element texts are gathered locally and added only when the document loaded.
     */
    private void readCountryList() {
        ArrayList<String> list=new ArrayList<>();
        Document xml=getXmlDocFromAssets("country.xml");
        if(xml!=null){
            Element rootElement = xml.getRootElement();
            Iterator iterator = rootElement.elementIterator();
            while (iterator.hasNext()) {
                Element node = (Element) iterator.next();
                list.add(node.getText());
            }
            countryList.addAll(list);
        }
    }

    /**
     * Each child gives a Province from its ID attribute and its text. The list order fixes the
     * adapter positions used later to find a province's cities.
     */
    private void readProvinceList() {
        ArrayList<Province> list=new ArrayList<>();
        Document xml=getXmlDocFromAssets("Provinces.xml");
        if(xml!=null){
            Element rootElement = xml.getRootElement();
            Iterator iterator = rootElement.elementIterator();
            while (iterator.hasNext()) {
                Element node = (Element) iterator.next();
                Province province=new Province();
                province.id=node.attributeValue("ID");
                province.name=node.getText();
                list.add(province);
            }
            provinceList.addAll(list);
        }

    }

    @Override
    protected void init() {
        setContentView(R.layout.location_list_layout);

        initData();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        mActionBarManager.setTopTitleAndLeft(getString(R.string.string_setting_area));
    }

    @Override
    protected void initView() {
        super.initView();
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter=new LocationAdapter();
        mList.setAdapter(adapter);
        // The adapter is given countryList itself, not a copy, so the top level shows whatever the
        // country reader added.
        adapter.setData(countryList);
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data=new Intent();
                // Country and province are mutually exclusive here: choosing "中国" clears country,
                // and any other country clears province and city.
                data.putExtra("location",country+province+city);
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        TextView mName;
        ImageView mImage;

        public LocationViewHolder(View itemView) {
            super(itemView);
            mName=itemView.findViewById(R.id.name_location);
            mImage=itemView.findViewById(R.id.select_img);

        }
    }

    public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {

        /**
         * Holds Strings, Province or City objects depending on the level shown. Binding and clicks
         * dispatch on the element's type.
         */
        private List<?> mdata ;
        /**
         * Maps an adapter position to the check image of the tapped row. After a tap it holds at
         * most one entry, and it is emptied whenever the list is swapped.
         */
        private SparseArray<View> selectedView=new SparseArray<>();

        @Override
        public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(LocationSelectActivity.this)
                    .inflate(R.layout.location_item_layout,parent,false);
            return new LocationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final LocationViewHolder holder, final int position) {
            final Object o = mdata.get(position);
            if (o instanceof Province) {
                holder.mName.setText(((Province) o).name);
            }else if (o instanceof City){
                holder.mName.setText(((City) o).name);
            }else {
                holder.mName.setText((String) o);
            }

            // Recycled holders show the check only for the recorded position, so a reused row does
            // not keep a stale marker.
            if (selectedView.get(position)!=null){
                holder.mImage.setVisibility(View.VISIBLE);
            }else {
                holder.mImage.setVisibility(View.GONE);
            }



            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hides the old marker before recording the new one, so only one row appears
                    // checked.
                    clearImage();
                    selectedView.clear();

                    selectedView.put(position,holder.mImage);
                    holder.mImage.setVisibility(View.VISIBLE);

                    if (o instanceof String) {
                        // "中国" is not a final answer; it opens the province level and disables
                        // save until a city is chosen.
                        if (!"中国".equals((String) o)){
                            mTvSave.setEnabled(true);
                            country= (String) o;
                            province="";
                            city="";
                        }else {
                            country="";
                            selectedView.clear();
                            setData(provinceList);
                            mTvSave.setEnabled(false);
                         }

                    }else if (o instanceof Province){
                        province= ((Province) o).name;

                        selectedView.clear();
                        // At this level mdata is provinceList, so position indexes it directly.
                        // Tapping row 3, for example, loads the cities whose PID equals the fourth
                        // province's ID. If no city has that PID, get returns null, setData
                        // ignores it, and the province list stays on screen.
                        setData(cityMap.get(provinceList.get(position).id));
                        mTvSave.setEnabled(false);

                    }else {
                        // A city is a final choice, so save is enabled while the country stays
                        // empty.
                        city= ((City) o).name;
                        mTvSave.setEnabled(true);

                    }
                }
            });

        }

        /**
         * Hides every image still recorded in selectedView; null entries are skipped.
         */
        private void clearImage() {
            int size=selectedView.size();
            for (int i = 0; i < size; i++) {
                ImageView v = (ImageView) selectedView.get(selectedView.keyAt(i));
                if (v!=null){
                    v.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mdata.size() ;
        }

        /**
         * A null list is ignored and the current one kept. Otherwise the reference is stored as is
         * and the whole list is redrawn.
         */
        public void setData(List<?> mdata){
            if (null == mdata) {
                return ;
            }

            if (null == this.mdata) {
                this.mdata = new ArrayList<>();
            }

            this.mdata = mdata;
            notifyDataSetChanged();

        }

    }


    /**
     * A province's id is matched against City.pid to find its cities in cityMap.
     */
    private class Province {
        String id;
        String name;
    }
    private class City {
        String pid;
        String name;
    }
}
