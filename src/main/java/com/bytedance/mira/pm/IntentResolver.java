/*
 * Indexes intent filters by MIME type, scheme and action, so a query scans a few small candidate
 * arrays rather than every filter. It then runs IntentFilter.match on each candidate and returns
 * the hits sorted by descending priority. addFilter and removeFilterInternal file a filter under
 * the same keys in the same maps, and queryIntent picks up to four arrays from those maps before
 * collectMatches tests each entry. Each map value is a packed array with trailing null slots;
 * addFilterToMap and removeFilterFromMap keep it packed, and collectMatches relies on that by
 * stopping at the first null. Subclasses supply array creation and the package check, and may
 * reshape results.
 */
package com.bytedance.mira.pm;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * F is the stored filter type and R the result type; by default results are the filters
 * themselves, cast in newResult.
 */
public abstract class IntentResolver<F extends IntentFilter, R extends Object> {
    /**
     * Orders higher priority first and equal priorities as 0; since Collections.sort is stable,
     * equal-priority results keep the order in which the cuts were collected, e.g. priorities 0,
     * 10, 0 become 10, 0, 0.
     */
    private static final Comparator priorityComparator = new Comparator() {
        @Override
        public int compare(Object l, Object r) {
            final IntentFilter li = (IntentFilter) l;
            final IntentFilter ri = (IntentFilter) r;
            final int lp = li.getPriority();
            final int rp = ri.getPriority();
            return lp > rp ? -1 : (lp < rp ? 1 : 0);
        }
    };

    /**
     * Every filter currently added; the maps below hold the same filters again under their keys.
     */
    private final HashSet<F> allFilters = new HashSet<F>();
    private final HashMap<String, F[]> typeFilters = new HashMap<String, F[]>();
    private final HashMap<String, F[]> baseTypeFilters = new HashMap<String, F[]>();
    /**
     * Keyed by filter types given without a slash; the "*" entry is read for every intent type
     * with a real major part.
     */
    private final HashMap<String, F[]> wildTypeFilters = new HashMap<String, F[]>();
    /**
     * Keyed by each data scheme the filter lists.
     */
    private final HashMap<String, F[]> schemeFilters = new HashMap<String, F[]>();
    /**
     * Action index for filters with neither schemes nor types; read only when the intent has no
     * type and no scheme.
     */
    private final HashMap<String, F[]> actionFilters = new HashMap<String, F[]>();
    /**
     * Action index for filters with at least one type; read when the intent type's major part is
     * "*".
     */
    private final HashMap<String, F[]> typedActionFilters = new HashMap<String, F[]>();

    /**
     * A filter with neither schemes nor types is indexed by action in actionFilters, and one with
     * types also by action in typedActionFilters. A filter with schemes but no types gets no
     * action entry and is reachable only through its scheme.
     */
    protected void addFilter(F f) {
        allFilters.add(f);

        final int numS = addFilterKeys(f, f.schemesIterator(), schemeFilters);
        final int numT = registerTypes(f);

        if (numS == 0 && numT == 0) {
            addFilterKeys(f, f.actionsIterator(), actionFilters);
        }

        if (numT != 0) {
            addFilterKeys(f, f.actionsIterator(), typedActionFilters);
        }
    }

    /**
     * Removal recomputes every key from the filter's current schemes, types and actions, so these
     * must match what they were at addFilter time or the filter stays in some arrays.
     */
    protected void removeFilter(F f) {
        removeFilterInternal(f);
        allFilters.remove(f);
    }

    /**
     * Mirrors addFilter step for step so that the same counts choose the same action map.
     */
    void removeFilterInternal(F f) {
        final int numS = removeFilterKeys(f, f.schemesIterator(), schemeFilters);
        final int numT = unregisterTypes(f);

        if (numS == 0 && numT == 0) {
            removeFilterKeys(f, f.actionsIterator(), actionFilters);
        }

        if (numT != 0) {
            removeFilterKeys(f, f.actionsIterator(), typedActionFilters);
        }
    }

    /**
     * Runs collectMatches over caller-chosen candidate arrays in list order into one list, then
     * sorts once; unlike queryIntent it does no index lookup itself.
     */
    public List<R> buildResolveList(Intent intent, String resolvedType,
                                    boolean defaultOnly, ArrayList<F[]> listCut, int userId) {
        ArrayList<R> resultList = new ArrayList<R>();
        final HashSet<String> categories = getIntentCategories(intent);
        final String scheme = intent.getScheme();
        final int N = listCut.size();
        for (int i = 0; i < N; ++i) {
            collectMatches(intent, categories, defaultOnly, resolvedType, scheme,
                    listCut.get(i), resultList, userId);
        }

        sortResults(resultList);
        return resultList;
    }

    @SuppressWarnings("unchecked")
    public List<R> queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        String scheme = intent.getScheme();

        ArrayList<R> finalList = new ArrayList<R>();

        F[] firstTypeCut = null;
        F[] secondTypeCut = null;
        F[] thirdTypeCut = null;
        F[] schemeCut = null;

        // If the intent includes a MIME type, then we want to collect all of
        // the filters that match that MIME type.
        if (resolvedType != null) {
            int slashpos = resolvedType.indexOf('/');
            if (slashpos > 0) {
                final String baseType = resolvedType.substring(0, slashpos);
                if (!baseType.equals("*")) {
                    if (resolvedType.length() != slashpos + 2
                            || resolvedType.charAt(slashpos + 1) != '*') {
                        firstTypeCut = typeFilters.get(resolvedType);
                        secondTypeCut = wildTypeFilters.get(baseType);
                    } else {
                        firstTypeCut = baseTypeFilters.get(baseType);
                        secondTypeCut = wildTypeFilters.get(baseType);
                    }
                    thirdTypeCut = wildTypeFilters.get("*");
                } else if (intent.getAction() != null) {
                    firstTypeCut = typedActionFilters.get(intent.getAction());
                }
            }
        }

        // If the intent includes a data URI, then we want to collect all of
        // the filters that match that scheme.
        if (scheme != null) {
            schemeCut = schemeFilters.get(scheme);
        }

        // If the intent does not specify any data -- either a MIME type or
        // a URI -- then we will only be looking for matches against empty
        // data.
        if (resolvedType == null && scheme == null && intent.getAction() != null) {
            // Used only when the intent carries no data at all; with a null action as well no cut
            // is chosen and the result is empty.
            firstTypeCut = actionFilters.get(intent.getAction());
        }

        // A copy, or null when the intent has no categories; the same set is passed to every
        // collectMatches call below.
        final HashSet<String> categories = getIntentCategories(intent);

        if (firstTypeCut != null) {
            collectMatches(intent, categories, defaultOnly, resolvedType, scheme, firstTypeCut,
                    finalList, userId);
        }
        if (secondTypeCut != null) {
            collectMatches(intent, categories, defaultOnly, resolvedType, scheme, secondTypeCut,
                    finalList, userId);
        }
        if (thirdTypeCut != null) {
            collectMatches(intent, categories, defaultOnly, resolvedType, scheme, thirdTypeCut,
                    finalList, userId);
        }
        if (schemeCut != null) {
            collectMatches(intent, categories, defaultOnly, resolvedType, scheme, schemeCut,
                    finalList, userId);
        }
        sortResults(finalList);

        return finalList;
    }

    /**
     * Must return an array of the given length whose slots are null, since the index code treats
     * null as free space.
     */
    protected abstract F[] newArray(int size);

    /**
     * Consulted only when the intent names a package; returning false skips the filter.
     */
    protected abstract boolean isPackageForFilter(String packageName, F filter);

    /**
     * Default result is the filter itself; a subclass may wrap it instead, and returning null
     * drops the match.
     */
    protected R newResult(F filter, int match, int userId) {
        return (R) filter;
    }

    /**
     * The default comparator casts each result to IntentFilter, so a subclass whose R is not a
     * filter has to override this.
     */
    protected void sortResults(List<R> results) {
        Collections.sort(results, priorityComparator);
    }

    /**
     * Hook that can veto a filter before matching; it sees the results already gathered, including
     * those from earlier cuts in the same query.
     */
    protected boolean isFilterAllowed(F filter, List<R> humanReadableResultList) {
        return true;
    }

    /**
     * Appends to the key's array, filling the first trailing null slot or growing by half. A new
     * key starts at length 2; a third filter finds no free slot and copies into length 3 (2 * 3 /
     * 2), a fourth grows it to 4 and a fifth to 6.
     */
    private final void addFilterToMap(HashMap<String, F[]> map, String property, F filter) {
        F[] array = map.get(property);
        if (array == null) {
            array = newArray(2);
            map.put(property, array);
            array[0] = filter;
        } else {
            final int N = array.length;
            int i = N;
            // Steps back over the null tail so i ends as the number of stored filters, which is
            // also the first free slot.
            while (i > 0 && array[i - 1] == null) {
                i--;
            }
            if (i < N) {
                array[i] = filter;
            } else {
                F[] newa = newArray((N * 3) / 2);
                System.arraycopy(array, 0, newa, 0, N);
                newa[N] = filter;
                map.put(property, newa);
            }
        }
    }

    private final int registerTypes(F filter) {
        Iterator<String> i = filter.typesIterator();
        if (i == null) {
            return 0;
        }

        int num = 0;
        while (i.hasNext()) {
            String name = i.next();
            num++;

            int slashpos = name.indexOf('/');
            if (slashpos > 0) {
                String baseName = name.substring(0, slashpos).intern();
                addFilterToMap(typeFilters, name, filter);
                addFilterToMap(baseTypeFilters, baseName, filter);
            } else {
                addFilterToMap(typeFilters, name + "/*", filter);
                addFilterToMap(wildTypeFilters, name, filter);
            }
        }
        return num;
    }

    /**
     * Must derive exactly the keys registerTypes derived for the same filter, or entries are left
     * behind.
     */
    private final int unregisterTypes(F filter) {
        Iterator<String> i = filter.typesIterator();
        if (i == null) {
            return 0;
        }

        int num = 0;
        while (i.hasNext()) {
            String name = i.next();
            num++;

            int slashpos = name.indexOf('/');
            if (slashpos > 0) {
                final String baseName = name.substring(0, slashpos).intern();
                removeFilterFromMap(typeFilters, name, filter);
                removeFilterFromMap(baseTypeFilters, baseName, filter);
            } else {
                removeFilterFromMap(typeFilters, name + "/*", filter);
                removeFilterFromMap(wildTypeFilters, name, filter);
            }
        }
        return num;
    }

    /**
     * Given an iterator, add this filter to each mapping.
     *
     * @param filter       the filter to be added
     * @param i            the iterator over keys
     * @param dest         the mapping of keys to filters. This map may be changed.
     * @return Returns the number of built mappings for this entry
     */
    private final int addFilterKeys(F filter, Iterator<String> i, HashMap<String, F[]> dest) {
        // Counts keys as the iterator yields them; callers use the count only as zero versus
        // nonzero.
        if (i == null) {
            return 0;
        }

        int num = 0;
        while (i.hasNext()) {
            String name = i.next();
            num++;
            addFilterToMap(dest, name, filter);
        }
        return num;
    }

    /**
     * Given an iterator, remove this filter from each mapping.
     *
     * @param filter       the filter to be removed
     * @param i            the iterator over keys
     * @param dest         the mapping of keys to filters. This map may be changed.
     * @return Returns the number of keys the iterator provided
     */
    private final int removeFilterKeys(F filter, Iterator<String> i, HashMap<String, F[]> dest) {
        if (i == null) {
            return 0;
        }

        int num = 0;
        while (i.hasNext()) {
            String name = i.next();
            num++;
            removeFilterFromMap(dest, name, filter);
        }
        return num;
    }

    /**
     * Take an existing array in the map and remove the given filter.
     * If the array becomes empty, remove it from the map.
     *
     * @param map      the map to remove the filter from
     * @param name     the key in the map to remove the filter from
     * @param filter   the filter to remove
     */
    private final void removeFilterFromMap(HashMap<String, F[]> map, String name, Object filter) {
        // Removes every identity-equal entry while keeping the others in order, then drops or
        // shrinks the array. Removing A from [A,B,A,C,null]: the tail scan sets copyTo to 3; at
        // index 2, C shifts left, giving [A,B,C,null,null] and copyTo 2; at index 0, B and C
        // shift, giving [B,C,null,null,null] and copyTo 1. Since 1 < 5 / 2, a length-3 array
        // [B,C,null] replaces it.
        F[] array = map.get(name);
        if (array != null) {
            int i = array.length - 1;
            while (i >= 0 && array[i] == null) {
                i--;
            }
            int copyTo = i;
            for (; i >= 0; i--) {
                if (array[i] == filter) {
                    final int remain = copyTo - i;
                    if (remain > 0) {
                        System.arraycopy(array, i + 1, array, i, remain);
                    }
                    array[copyTo] = null;
                    copyTo--;
                }
            }
            // copyTo is now the index of the last kept filter, or -1 when none remain; a shrunk
            // array keeps one spare null slot.
            if (copyTo < 0) {
                map.remove(name);
            } else if (copyTo < array.length / 2) {
                F[] newa = newArray(copyTo + 2);
                System.arraycopy(array, 0, newa, 0, copyTo + 1);
                map.put(name, newa);
            }
        }
    }

    /**
     * Copies the intent's categories into a new HashSet; null stands for no categories.
     */
    private static HashSet<String> getIntentCategories(Intent intent) {
        final Set<String> categories = intent.getCategories();
        if (categories == null) {
            return null;
        }
        return new HashSet<String>(categories);
    }

    /**
     * Tests one candidate array against the intent and appends results to dest in array order.
     */
    private void collectMatches(Intent intent, HashSet<String> categories, boolean defaultOnly,
                                String resolvedType, String scheme, F[] src, List<R> dest, int userId) {
        final String action = intent.getAction();
        final Uri data = intent.getData();
        final String packageName = intent.getPackage();

        final int N = src != null ? src.length : 0;

        for (int i = 0; i < N; i++) {
            F filter = src[i];
            // Arrays are packed, so the first null ends the stored filters.
            if (filter == null) {
                break;
            }
            // Skip this filter if its package is not handled by package matching
            if (packageName != null && !isPackageForFilter(packageName, filter)) {
                continue;
            }

            if (!isFilterAllowed(filter, dest)) {
                continue;
            }
            // IntentFilter.match returns a negative code for no match; the last argument is its
            // log tag.
            final int match = filter.match(action, resolvedType, scheme, data, categories, "IntentResolver");
            if (match >= 0) {
                // With defaultOnly set, only filters that list CATEGORY_DEFAULT qualify.
                if (!defaultOnly || filter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                    final R oneResult = newResult(filter, match, userId);
                    if (oneResult != null) {
                        dest.add(oneResult);
                    }
                }
            }
        }
    }
}
