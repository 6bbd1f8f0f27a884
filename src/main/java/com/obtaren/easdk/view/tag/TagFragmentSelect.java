/*
 * Shows a selection screen with a page row and an item row. A tap on the page row goes to a
 * FragmentClickEvent listener, taken from the constructor argument or, failing that, found in
 * onCreate on the parent fragment or host activity. The item row only records the click. Each
 * lifecycle override calls super first, then reports to ASMProbeHelp, with every report wrapped so
 * its errors are swallowed.
 */
package com.obtaren.easdk.view.tag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.R;
import com.obtaren.easdk.util.LogUtils;

public class TagFragmentSelect extends Fragment {

    /**
     * Listener for row taps; it may stay null, in which case taps are only tracked.
     */
    private FragmentClickEvent mEvent;

    /**
     * The framework recreates fragments through this no-argument constructor. A listener passed to
     * the other constructor is then lost, so onCreate has to find one again.
     */
    public TagFragmentSelect(){

    }

    /**
     * Lint flags fragments with non-default constructors, and this annotation silences that check
     * for the listener-taking one.
     */
    @SuppressLint("ValidFragment")
    public TagFragmentSelect(FragmentClickEvent event) {
        mEvent = event;
    }
    
/*********************************上报代码**********************************************/

       @Override
          public void onViewCreated(View view, Bundle savedInstanceState) {
               // super runs before tracking so the fragment's own setup completes even if
               // reporting misbehaves.
               super.onViewCreated(view,savedInstanceState);
               try {
                    ASMProbeHelp.getInstance().onFragmentViewCreated(this,view, savedInstanceState, false);
               } catch (Throwable t) {
               }
       }

        @Override
      public void onHiddenChanged(boolean hidden) {
             super.onHiddenChanged(hidden);
             try {
                  ASMProbeHelp.getInstance().trackOnHiddenChanged(this,hidden, false);
             } catch (Throwable t) {
            }
         }

    
       @Override
      public void onResume() {
            super.onResume();
           try {
                ASMProbeHelp.getInstance().trackFragmentResume(this, false);
           } catch (Throwable t) {
           }
       }

       @Override
     public void onPause() {
           super.onPause();
              try {
                   ASMProbeHelp.getInstance().trackFragmentPause(this, false);
              } catch (Throwable t) {
              }
        }

        /**
         * Reports each visibility-hint change after the superclass has recorded it.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            try {
                ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser, false);
            } catch (Throwable t) {
            }
        }
        
/*********************************上报代码**********************************************/
    
    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A listener given to the constructor is kept. Otherwise the parent fragment takes
        // precedence over the activity, and if neither implements the interface the listener stays
        // null.
        if (mEvent == null) {
            if (getParentFragment() instanceof FragmentClickEvent) {
                mEvent = (FragmentClickEvent) getParentFragment();
            } else if (getActivity() instanceof FragmentClickEvent) {
                mEvent = (FragmentClickEvent) getActivity();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container sizes the view and the fragment
        // manager attaches it.
        View view = inflater.inflate(R.layout.ea_fragment_select_tag, container, false);

        RelativeLayout mLayoutPage = view.findViewById(R.id.layout_page);
        mLayoutPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("TagFragmentSelect", "onclick");
                // Guarded because onCreate may have found no listener.
                if (mEvent != null) {
                    mEvent.onFragmentClickPage();
                }
 /*********************************上报代码**********************************************/
              try { ASMProbeHelp.getInstance().trackViewOnClick(view, false); } catch (Throwable t) { }
 /*********************************上报代码**********************************************/

            }
        });

        RelativeLayout mLayoutItem = view.findViewById(R.id.layout_item);
        // The item row has no action of its own; only its click is reported.
        mLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no opration
 /*********************************上报代码**********************************************/
              try { ASMProbeHelp.getInstance().trackViewOnClick(view, false); } catch (Throwable t) { }
 /*********************************上报代码**********************************************/

            }
        });

        return view;
    }

    /**
     * Implemented by the parent fragment or activity hosting this fragment. This class calls only
     * onFragmentClickPage.
     */
    public interface FragmentClickEvent {
        void onFragmentClickPage();
        void onFragmentClickItem();
    }

}
