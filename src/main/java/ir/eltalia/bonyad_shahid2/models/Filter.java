/*
 * Keeps one shared, narrowed view of the full record list from ShahidWrapper, combining a name
 * search with exact-match filters on city, relationship status, organization and job. Each filter
 * call narrows the current view further and remembers its criteria. searchName restarts from the
 * full list and then reapplies every filter whose flag is set, in the order city, relationship,
 * organization, job. clearAllFilters drops all criteria and reruns the last search, so the view
 * returns to the result of the most recent text alone.
 */
package ir.eltalia.bonyad_shahid2.models;

import ir.eltalia.bonyad_shahid2.utils.ShahidWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Filter {
    private static Filter instance;
    /**
     * Starts empty, so clearAllFilters before any search reruns with "", whose pattern matches any
     * single-line name and so returns the whole list.
     */
    private String lastSearch = "";

    private List<Shahid> showingItems;

    /**
     * Lazily created; the first call copies whatever ShahidWrapper holds at that moment.
     */
    public static Filter getInstance() {
        if (instance == null)
            instance = new Filter();
        return instance;
    }

    public Filter() {
        showingItems = new ArrayList<>(ShahidWrapper.getInstance().getShahidList());
    }

    public List<Shahid> searchName(String text) {
        // String.valueOf below turns a null text into "null", which is then searched for
        // literally.
        lastSearch = text;
        // the search text is matched literally, not as a regular expression
        String pattern = ".*" + Pattern.quote(String.valueOf(text)) + ".*";
        List<Shahid> shahids = new ArrayList<>();
        // Each search restarts from a fresh copy of the full list, discarding earlier narrowing.
        showingItems = new ArrayList<>(ShahidWrapper.getInstance().getShahidList());
        for (Shahid currentShahid : showingItems) {
            // The else-if chain adds each record at most once. The last branch catches text that
            // spans both names: "Ali R" matches name "Ali" with last name "Rezai" through "Ali
            // Rezai", though neither part contains it.
            if (currentShahid.getName().equals(text))
                shahids.add(currentShahid);
            else if (currentShahid.getLastName().equals(text))
                shahids.add(currentShahid);
            else if (currentShahid.getName().matches(pattern) || currentShahid.getLastName().matches(pattern))
                shahids.add(currentShahid);
            else if ((currentShahid.getName() + " " + currentShahid.getLastName()).matches(pattern))
                shahids.add(currentShahid);
        }
        showingItems = shahids;

        // Reapplies the stored criteria to the search result; each call reassigns showingItems, so
        // the filters stack in this fixed order.
        if (filterCity)
            showingItems = filterCity(cityFilters);
        if (filterRelationship)
            showingItems = filterRelationship(relationshipFilters);
        if (filterOrganization)
            showingItems = filterOrganization(organizationFilters);
        if (filterJobs)
            showingItems = filterJob(jobFilters);

        return showingItems;
    }

    /**
     * Once a filter method has run, these hold the caller's list objects, not copies.
     */
    private List<String> cityFilters = new ArrayList<>();
    private List<String> organizationFilters = new ArrayList<>();
    private List<String> relationshipFilters = new ArrayList<>();
    private List<String> jobFilters = new ArrayList<>();

    /**
     * Set true only by a filter call with a non-empty list; an empty list leaves the flag as it
     * was.
     */
    private boolean filterCity, filterRelationship, filterOrganization, filterJobs;

    /**
     * Keeps records whose organization equals one of the given strings, starting from the current
     * view, so calling it twice narrows twice. An empty list returns the view unchanged but still
     * replaces the stored criteria.
     */
    public List<Shahid> filterOrganization(List<String> organizations) {
        organizationFilters = organizations;
        if (organizations.size() == 0)
            return showingItems;
        List<Shahid> newList = new ArrayList<>();
        for (Shahid shahid : showingItems) {
            if (organizationFilters.contains(shahid.getOrganization()))
                newList.add(shahid);
        }
        filterOrganization = true;
        showingItems = newList;
        return showingItems;
    }

    /**
     * Same scheme as filterOrganization, matching the job field exactly.
     */
    public List<Shahid> filterJob(List<String> job) {
        jobFilters = job;
        if (job.size() == 0)
            return showingItems;
        List<Shahid> list = new ArrayList<>();
        for (Shahid shahid : showingItems) {
            if (jobFilters.contains(shahid.getJob()))
                list.add(shahid);
        }
        filterJobs = true;
        showingItems = list;
        return showingItems;
    }

    /**
     * Same scheme as filterOrganization, matching the city field exactly.
     */
    public List<Shahid> filterCity(List<String> shahidList) {
        cityFilters = shahidList;
        if (shahidList.size() == 0)
            return showingItems;
        List<Shahid> list = new ArrayList<>();
        for (Shahid shahid : showingItems) {
            if (cityFilters.contains(shahid.getCity()))
                list.add(shahid);
        }
        filterCity = true;
        showingItems = list;
        return showingItems;
    }

    /**
     * Same scheme as filterOrganization, matching the relationship status field exactly.
     */
    public List<Shahid> filterRelationship(List<String> shahidList) {
        relationshipFilters = shahidList;
        if (shahidList.size() == 0)
            return showingItems;
        List<Shahid> list = new ArrayList<>();
        for (Shahid shahid : showingItems) {
            if (relationshipFilters.contains(shahid.getRelationshipStatus()))
                list.add(shahid);
        }
        filterRelationship = true;
        showingItems = list;
        return showingItems;
    }

    /**
     * Empties the stored criteria lists in place, which also empties any list a caller passed to a
     * filter method, then rebuilds the view from the last search text.
     */
    public List<Shahid> clearAllFilters() {
        filterRelationship = false;
        filterCity = false;
        filterOrganization = false;
        filterJobs = false;
        organizationFilters.clear();
        cityFilters.clear();
        relationshipFilters.clear();
        jobFilters.clear();
        showingItems = searchName(lastSearch);
        return showingItems;
    }
}
