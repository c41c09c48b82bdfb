package vcc.data.api.mapper.dictionary

/*
 * The mappers of the card application's reference data (regions, cities and branches), as
 * VccCardScreenFactory assembles them.
 */

/** The reference data mappers: the converter ([BaseViewModel]) and the branch list's holder ([BaseFragment]). */
class ReferenceMappers(val converter: BaseViewModel, val branches: BaseFragment)

class BaseViewModel(val referenceData: ReferenceDataConverter)

class BaseFragment

class BranchItemMapper
class BranchListMapper(val branchItem: BranchItemMapper)
class BranchMapper(val branchList: BranchListMapper)
class BranchSectionMapper(val branch: BranchMapper)
class CityMapper(val regionList: RegionListMapper)
class LocationMapper(val region: RegionMapper, val city: CityMapper)
class LocationSectionMapper(val location: LocationMapper)
class ReferenceDataConverter(val referenceData: ReferenceDataMapper)
class ReferenceDataMapper(val locationSection: LocationSectionMapper, val branchSection: BranchSectionMapper)
class RegionItemMapper
class RegionListMapper(val regionItem: RegionItemMapper)
class RegionMapper(val regionList: RegionListMapper)
