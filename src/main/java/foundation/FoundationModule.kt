package foundation

class FoundationModule
