package addons

class AddonsModule
