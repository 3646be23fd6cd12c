package registry

class RegistryModule(val classId: Int)
